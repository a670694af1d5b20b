package ms

/**
 * The connection search of an HTTP call, as app.incall.presenter.CallHandler's finder (f_2.d())
 * walks it: the route planner (h2.a_2) hands out plans (q_2), each plan connects in steps that
 * answer a result (p_2), and a plan that is ready gives the connection (m_2). OkHttp 4.12 has no
 * such planner (it came with OkHttp 5), so these are small classes of their own.
 */

/** Finds a connection for a call: d() searches, k() is the route planner it asks. */
interface f_2 {
    fun d(): m_2
    fun k(): h2.a_2
}

/** The call a planner works for; F is set once it is cancelled. */
open class l_2 {
    @JvmField @Volatile var F: Boolean = false
}

/** A connection a plan has made. */
open class m_2

/** The outcome of one connect step of plan a: the plan to try next (b) or the failure (c); neither means the step went on. */
class p_2 @JvmOverloads constructor(
    @JvmField val a: q_2,
    @JvmField val b: q_2? = null,
    @JvmField val c: Throwable? = null,
)

/** One way to connect: a() is true once it is ready, d() and g() are its two connect steps, c() gives the connection. */
interface q_2 {
    fun a(): Boolean
    fun c(): m_2
    fun d(): p_2
    fun g(): p_2
}

/**
 * Tracks how far a paged list (c) has been loaded and shown. a(r, position, count) records that
 * the rows from position on now number count, m(position) marks where loading stopped (-1: at the
 * end), k() goes on loading after the last shown row (app.dispatch3.TaskRunner kind 17).
 */
class r_2(@JvmField var c: Any?) {
    /** The first row of the last loaded range, the rows shown, and where loading stopped (-2: not yet). */
    @JvmField var position = 0
    @JvmField var count = 0
    @JvmField var stoppedAt = -2
    /** Runs when k() asks for more rows; takes this tracker. */
    @JvmField var onLoadMore: ((r_2) -> Unit)? = null

    fun m(position: Int) {
        stoppedAt = position
    }

    fun k() {
        if (stoppedAt == -1) return
        onLoadMore?.invoke(this)
    }

    companion object {
        @JvmStatic
        fun a(tracker: r_2, position: Int, count: Int) {
            tracker.position = position
            tracker.count = count
            tracker.stoppedAt = -2
        }
    }
}
