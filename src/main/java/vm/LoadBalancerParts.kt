package vm

import wm.c2_2

// Load-balancing policies by name (gRPC's LoadBalancerRegistry and LoadBalancerProvider, not in the
// build), as app.core.ServiceHelper (kind 20) looks them up.

/** Builds the balancer of one named policy for a channel. */
abstract class n0_2 {
    abstract fun b(helper: c2_2): Any
}

/** The known policies; c(name) is the provider registered under that name, or null. */
class o0_2 {
    @JvmField val providers = HashMap<String, n0_2>()

    fun c(policyName: String): n0_2? = providers[policyName]
}

/** The status a call closed with (gRPC's Status, not in the build; see wm.a_2). */
class k1_2

/** The trailers a call closed with (gRPC's Metadata, not in the build). */
class v0_2
