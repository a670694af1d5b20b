package app.content

/** One item of a list of content, known by its uid. */
open class Item(@JvmField val uid: Any)

/** The data that comes with an item when it is handed on. */
open class Payload(@JvmField val data: Any?)

/** Takes an item with its payload, under its key (app.imageload.DispatchTask's default kind). */
fun interface Updater {
    fun apply(key: Any?, item: Item?, payload: Payload?)
}
