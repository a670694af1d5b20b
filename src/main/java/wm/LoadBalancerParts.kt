package wm

// The load-balancing policy setting of a channel (gRPC's auto-configured load balancer factory,
// not in the build) as app.core.ServiceHelper (kind 20) reads it: b holds the registry of policy
// providers (vm.o0_2), c the name of the policy to use.
class a5_2(@JvmField val b: Any, @JvmField val c: String)

/** What a policy's balancer is built for: the channel it balances (gRPC's LoadBalancer.Helper). */
abstract class c2_2
