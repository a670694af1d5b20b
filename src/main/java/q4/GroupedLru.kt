package q4

/** A key of the grouped LRU map in app.holder2.TaggedHolder (tag 21): a() is called once the map no longer keeps it. */
interface h_2 {
    fun a()
}

/**
 * One group of that map: key a, its values b (null until the first put), c the next and d the
 * previous group of the circular list. A new group is linked to itself only.
 */
class c_2(@JvmField val a: Any?) {
    @JvmField var b: ArrayList<Any?>? = null
    @JvmField var c: c_2 = this
    @JvmField var d: c_2 = this
}
