/*
 * Implements a coroutine context as a left-leaning linked list. Each node pairs its newest element
 * with the rest of the context in left, and the chain ends in a single element. get, contains and
 * containsAll walk that chain from newest to oldest, while fold visits it from oldest to newest.
 * minusKey, equality and Java serialization are all built on these traversals.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    private val element: CoroutineContext.Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {
    /**
     * Returns the size of this context.
     */
    fun size(): Int {
        var cur = this
        // Counting starts at 2 because the last node's left is itself one element. For a(b(c)):
        // one hop gives 3, then c is not combined, so 3 is returned.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    override fun hashCode(): Int {
        // Recursing down the chain, this adds up the elements' hash codes, so order does not
        // matter, which matches equals.
        return left.hashCode() + element.hashCode()
    }

    private fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The chain's tail must be an Element, or the cast throws.
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
		// Left is folded first, so operation sees the elements oldest first.
		return operation(left.fold(initial, operation), element)
	}

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // The key is found at this node, so the rest of the chain is returned unchanged.
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        // Returns this when nothing was removed. When removal empties left, it collapses to the
        // bare element.
        return if (newLeft === left) this else if (newLeft === EmptyCoroutineContext) element else CombinedContext(
            element,
            newLeft
        )
    }

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        // For example, elements a then b render as "[a, b]".
        return "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
    }

    /**
     * Java serialization writes a Serialized array in place of this node chain.
     */
    private fun writeReplace(): Any {
        val n = size()
        val elements = arrayOfNulls<CoroutineContext>(n)
        var index = 0
        fold(Unit) { _, element -> elements[index++] = element }
        // This confirms that fold visited exactly size() elements.
        check(index == n)
        @Suppress("UNCHECKED_CAST")
        return Serialized(elements as Array<CoroutineContext>)
    }

    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            // The newest matching element wins.
            cur.element[key]?.let { return it }
            val next: CoroutineContext = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }
}

/** The serialized form of a [CombinedContext]: its elements, oldest first, joined again on reading. */
private class Serialized(val elements: Array<CoroutineContext>) : Serializable {
    private fun readResolve(): Any = elements.fold(EmptyCoroutineContext as CoroutineContext, CoroutineContext::plus)
}
