package shortcuts

/**
 * A contact that gets a launcher shortcut (app.holder.TaggedHolder.createShortcuts): its id, lookup
 * key, name, and rank among the shortcuts (-1 = unset).
 */
class ContactEntry @JvmOverloads constructor(
    @JvmField val id: Long,
    @JvmField val lookupKey: String,
    @JvmField val displayName: String,
    @JvmField val rank: Int = -1,
)
