package lm

/** Writes the given data out; true when it was written (app.holder2.TaggedHolder hands it to its writer in second). */
interface l_2 {
    fun k(data: Any?): Boolean
}

/** The writer l_2.k hands the data to, with the settings of f (its e and a) and f itself. */
interface i_2 {
    fun v(data: Any?, e: Any?, a: Any?, f: f_2): Boolean
}

/** The settings a write goes with (e, a), read by l_2.k. */
class f_2 {
    @JvmField
    var e: Any? = null

    @JvmField
    var a: Any? = null
}
