package lm

/** Writes the given data out; true when it was written (app.holder2.TaggedHolder hands it to its writer in second). */
interface l_2 {
    fun k(data: Any?): Boolean
}
