/*
 * Packs two collectors into one class: the constructor that is used sets kind and fills the
 * untyped primary and secondary slots, and emit casts them back according to kind. Kind 1 keeps
 * its last value in a Ref cell that the caller supplies.
 */
package app.flow

import app.holder2.TrackedItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Kind 0 hands each state to a listener; kind 1 passes a value downstream only when it differs from the last one
class DistinctFlow : FlowCollector<Any?> {
    private val kind: Int
    private val primary: Any?
    private val secondary: Any?

    constructor(listener: StateListener, item: TrackedItem) {
        kind = 0
        primary = listener
        secondary = item
    }

    constructor(flow: ur.c_2, previous: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) {
        kind = 1
        primary = previous
        secondary = downstream
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                (primary as StateListener).onStateChanged(secondary as TrackedItem, value as State)
            }
            else -> {
                val previous = primary as Ref.ObjectRef<Any?>
                val last = previous.element
                // The value goes downstream when the cell still holds vr.f_2.a or the value is not
                // equal to the last one. So the first value passes, and a repeat such as 3 after 3
                // is dropped.
                if (last === vr.f_2.a || last != value) {
                    previous.element = value
                    (secondary as FlowCollector<Any?>).emit(value)
                }
            }
        }
    }
}
