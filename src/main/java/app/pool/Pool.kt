package app.pool

/** A pool of reusable instances (ObjectPool). */
interface Pool {
    /** An instance from the pool, or null when the pool is empty. */
    fun acquire(): Any?

    /** Returns instance to the pool; false when the pool is full. */
    fun releaseChecked(instance: Any): Boolean
}
