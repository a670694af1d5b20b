package re

/** A counter that app.dispatch3.TaskRunner (kind 22) steps by one: [b] is the count, [a] sets it. */
class StepCounter {
    @JvmField var b = 0

    fun a(count: Int) {
        b = count
    }
}
