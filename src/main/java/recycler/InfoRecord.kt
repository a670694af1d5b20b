package recycler

import androidx.core.util.Pools
import androidx.recyclerview.widget.RecyclerView

/**
 * What a RecyclerView's animation bookkeeping (app.holder.TaggedHolder's info store) keeps per
 * item: flags (1 = disappeared, 4 = pre-layout info set, 8 = post-layout info set) and the item's
 * positions before and after a layout. Records are pooled.
 */
class InfoRecord private constructor() {
    @JvmField var flags = 0
    @JvmField var preInfo: RecyclerView.ItemAnimator.ItemHolderInfo? = null
    @JvmField var postInfo: RecyclerView.ItemAnimator.ItemHolderInfo? = null

    companion object {
        @JvmField val POOL = Pools.SimplePool<InfoRecord>(20)

        /** A cleared record from the pool, or a new one. */
        @JvmStatic
        fun obtain(): InfoRecord = POOL.acquire() ?: InfoRecord()
    }
}
