/*
 * An iterator with two modes, chosen by the constructor used. Kind 0 generates values lazily: it
 * starts from the generator's initialValue, then applies nextValue to the previous value until a
 * null comes back. Kind 1 pulls from an ItemSequence's underlying iterator and ends at the first
 * item that is not an AcceptedItem. hasNext only fetches when no element is pending, and next
 * consumes the pending element.
 */
package sequences

import items.AcceptedItem
import items.SequenceItem
import sources.ItemSequence

// Kind 0 walks a GeneratorSequence; kind 1 yields items while they are AcceptedItem
class SequenceIterator : Iterator<Any?> {
    private val kind: Int
    private val source: Any
    /**
     * The codes are: -2 means the generator has not started, -1 means the next element is not
     * fetched yet, 0 means exhausted, and 1 means value holds a ready element.
     */
    private var state: Int
    private var value: Any? = null

    constructor(wrapper: ItemSequence) {
        kind = 1
        source = (wrapper.sequence as Sequence<*>).iterator()
        state = -1
    }

    constructor(sequence: GeneratorSequence<*>) {
        kind = 0
        source = sequence
        // Starting at -2 makes the first computeNext call initialValue instead of nextValue.
        state = -2
    }

    private fun computeNext() {
        val generator = source as GeneratorSequence<*>
        if (state == -2) {
            value = generator.initialValue.invoke()
        } else {
            @Suppress("UNCHECKED_CAST")
            value = (generator.nextValue as (Any) -> Any?).invoke(value!!)
        }
        // For example, if initialValue gives 3 and nextValue maps 3 to null, the iterator yields 3
        // and then stops.
        state = if (value == null) 0 else 1
    }

    private fun ensureNext() {
        val iterator = source as Iterator<*>
        // One rejected item ends iteration for good, because state 0 is never reset, even if later
        // items would be accepted.
        if (iterator.hasNext()) {
            val item = iterator.next()
            val element = item as SequenceItem
            if (element is AcceptedItem) {
                state = 1
                this.value = item
                return
            }
        }
        state = 0
    }

    override operator fun hasNext(): Boolean {
        when (kind) {
            0 -> {
                if (state < 0) {
                    computeNext()
                }
            }
            else -> {
                if (state == -1) {
                    ensureNext()
                }
            }
        }
        return state == 1
    }

    override operator fun next(): Any? {
        when (kind) {
            0 -> {
                if (state < 0) {
                    computeNext()
                }
                if (state == 0) {
                    throw NoSuchElementException()
                }
                val result: Any? = value
                // Value is kept, because the next computeNext feeds it to nextValue.
                state = -1
                return result
            }
            else -> {
                if (state == -1) {
                    ensureNext()
                }
                if (state == 0) {
                    throw NoSuchElementException()
                }
                val result: Any? = value
                // Clearing the value drops the iterator's reference to the returned item.
                value = null
                state = -1
                return result
            }
        }
    }
}
