package ns

/** A value that yields its result on h(); androidx.lifecycle.DispatchFunction kind 18 reads it from g4.x_2.e. */
fun interface d_2 {
    fun h(): Any?
}
