package wp

/** A type app.holder2.TaggedHolder declares; nothing calls a member of it. */
interface a0_2
