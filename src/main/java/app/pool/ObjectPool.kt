/*
 * Keeps a bounded stack of reusable objects in a preallocated array, where size counts the filled
 * slots from index 0. Release pushes an instance if there is room and otherwise drops it. Acquire
 * pops the most recently released instance, or returns null when the pool is empty. The checked
 * release first rejects an instance that is already present.
 */
package app.pool


/**
 * Fixed-capacity object pool.
 */
class ObjectPool(maxPoolSize: Int) : Pool {
    var size: Int = 0
    val pool: Array<Any?>

    /**
     * Defaults to a capacity of 256 slots.
     */
    constructor() : this(256) {}

    init {
        if (maxPoolSize <= 0) throw IllegalArgumentException("The max pool size must be > 0")
        pool = arrayOfNulls(maxPoolSize)
    }

    fun release(instance: Any) {
        var size = this.size
        val pool = this.pool
        if (size < pool.size) {
            // For example, at size 3 with capacity 4 this stores at index 3 and size becomes 4;
            // once size reaches capacity the instance is silently discarded.
            pool[size++] = instance
            this.size = size
        }
    }

    public override fun acquire(): Any? {
        var size = this.size
        if (size > 0) {
            size--
            val pool: Array<Any?> = this.pool
            val poolable: Any = pool.get(size) as Any
            // Clears the vacated slot so the pool stops referencing the handed-out object.
            pool[size] = null
            this.size--
            return poolable
        }
        return null
    }

    override fun releaseChecked(instance: Any): Boolean {
        val size: Int = this.size
        val pool: Array<Any?> = this.pool

        var contains: Boolean = false
        var i: Int = 0
        // Compares by identity (===) across the filled slots only, so an equal but distinct object
        // is still accepted; the cost is linear in size.
        while (i < size) {
            if (pool[i] === instance) {
                contains = true
                break
            }
            i++
        }

        if (contains) {
            throw IllegalStateException("Already in the pool!")
        }

        val _size: Int = this.size
        if (_size < pool.size) {
            pool[_size] = instance
            this.size = _size + 1
            return true
        }

        // Returns false when the pool is full, and the instance is not stored.
        return false
    }
}
