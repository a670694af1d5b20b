package app.request

/** A request to hand an item (app.content.Item) on under its key, once its payload is ready. */
class UpdateRequest(@JvmField val key: Any?, @JvmField val item: Any?)
