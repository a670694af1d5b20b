package ko

/** kotlin.collections' helpers under the name the project's merged classes give them (g0: contains). */
object p_2 {
    @JvmStatic
    fun <T> g0(elements: Iterable<T>, element: T): Boolean = elements.contains(element)
}

/** A double-ended queue (h2.a_2 keeps the plans to try first in one: addFirst / pollFirst). */
class k<E> : java.util.ArrayDeque<E>()
