package wm

// The load-balancing policy setting of a channel (gRPC's auto-configured load balancer factory,
// not in the build) as app.core.ServiceHelper (kind 20) reads it: b holds the registry of policy
// providers (vm.o0_2), c the name of the policy to use.
class a5_2(@JvmField val b: Any, @JvmField val c: String)

/** What a policy's balancer is built for: the channel it balances (gRPC's LoadBalancer.Helper). */
abstract class c2_2

// A call's closing as app.actions2.TaskRunnable (kinds 4 to 6) hands it on (gRPC's stream
// listeners, not in the build): the status and trailers are vm.k1_2 and vm.v0_2.

/** How far a call got before it closed. */
class t_2

/** A call's transport side: b closes the call and tells its listener. */
abstract class a_2 {
    abstract fun b(status: vm.k1_2, progress: t_2, trailers: vm.v0_2)
}

/** Told once when its call closed. */
fun interface CloseListener {
    fun d(status: vm.k1_2, progress: t_2, trailers: vm.v0_2)
}

/** A listener that hands each close on to [a]. */
class m0_2(@JvmField val a: CloseListener)

/** A retried call: [S] is set once it closed for good, [N] is told of the close. */
class z1_2(@JvmField val N: CloseListener) {
    @JvmField
    var S = false
}

/**
 * Shared resources and their users (app.actions2.TaskRunnable's last kind): [a] holds each
 * resource's use count, [c] the executor that closes the unused ones later; it stops once none is
 * left.
 */
class w4_2 {
    @JvmField
    val a = java.util.IdentityHashMap<v4_2, u4_2>()

    @JvmField
    var c: java.util.concurrent.ScheduledExecutorService? = null
}

/** One shared resource's use count ([b]). */
class u4_2 {
    @JvmField
    var b = 0
}

/** A shared resource: u closes an instance of it. */
abstract class v4_2 {
    abstract fun u(instance: Any?)
}

/**
 * A merged UI-thread Runnable on an activity. Kind 3 (androidx.work.SyncSuspendLambda kind 9, run
 * 2 s after TrimmerActivity opens) starts the trimmer's preview by pressing its play button; the
 * player was prepared paused. No other kind is known.
 */
class j4_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as android.app.Activity)
                .findViewById<android.view.View>(com.aldevan.solsavel.ringtone.R.id.image_play_pause)?.performClick()
        }
    }
}
