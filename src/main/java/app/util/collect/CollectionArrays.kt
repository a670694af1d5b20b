/*
 * Copies a collection into an array by walking its iterator rather than trusting size alone. A
 * collection whose count changes during iteration still yields exactly the elements seen: the
 * array grows by half when more arrive and is trimmed when fewer do. The second overload follows
 * the Collection.toArray(T[]) rule of filling the caller's array when it fits and marking the end
 * with null.
 */
package app.util.collect

import java.util.Arrays

object CollectionArrays {
    /**
     * Shared by every empty result of the first overload.
     */
    val EMPTY: Array<Any?> = arrayOfNulls(0)

    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY
        }
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any>(size)
            var i = 0
            while (true) {
                val count = i+1
                result[i] = iterator.next()
                if (count >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // Grow by half, capped just below Int.MAX_VALUE
                    var newSize = (count * 3 + 1) ushr 1
                    // For example, count 10 grows to 31 ushr 1 = 15. newSize is at most count only
                    // once count*3+1 passes 32 unsigned bits; then the fixed cap applies, and a
                    // count already at the cap throws.
                    if (newSize <= count) {
                        newSize = 2147483645
                        if (count >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // The collection gave fewer elements than its reported size: size 5 with 3
                    // elements returns a 3-element copy.
                    return Arrays.copyOf(result, count)
                }
                i = count
            }
        } else {
            return EMPTY
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> toArray(collection: Collection<*>, array: Array<T?>): Array<T?> {
        val size = collection.size
        if (size == 0) {
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // A new array is made by reflection with the caller's component type, so the result
            // keeps the caller's runtime array type.
            var result: Array<Any?> = if (size <= array.size) {
                array as Array<Any?>
            } else {
                java.lang.reflect.Array.newInstance(
                    array.javaClass.componentType, size) as Array<Any?>
            }
            var i = 0
            while (true) {
                val count = i+1
                result[i] = iterator.next()
                if (count >= result.size) {
                    if (!iterator.hasNext()) {
                        return result as Array<T?>
                    }
                    // Grow by half, capped just below Int.MAX_VALUE
                    var newSize = (count * 3 + 1) ushr 1
                    if (newSize <= count) {
                        newSize = 2147483645
                        if (count >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    return if (result === array) {
                        // Reached only when count is less than array.size, so the null after the
                        // last element stays in bounds.
                        array.let { it[count] = null; it }
                    } else {
                        Arrays.copyOf(result, count) as Array<T?>
                    }
                }
                i = count
            }
        }
        if (array.size > 0) {
            array[0] = null
        }
        return array
    }
}
