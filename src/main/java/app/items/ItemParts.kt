package app.items

import app.content.Item

/** A list of items in the order they are queued. */
class ItemList : ArrayList<Item>()

/** Gives the items queued now. */
fun interface ItemSource {
    fun getItems(): ItemList
}
