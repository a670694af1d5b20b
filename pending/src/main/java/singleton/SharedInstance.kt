package singleton

/** One instance shared by its users, made on first use. */
class SharedInstance private constructor() {

    companion object {
        @JvmField
        val lazyInstance: Lazy<SharedInstance> = lazy { SharedInstance() }
    }
}
