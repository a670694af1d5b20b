/*
 * Feeds campaign creatives, given as a list of URLs, to a ViewPager2. A URL ending in .jpg or
 * .png, in any case, gets the image layout, and anything else gets the video layout.
 * onCreateViewHolder inflates the layout and checks each required child, failing fast with the
 * resource name when one is missing. Content is bound when a holder is attached to the window
 * rather than in onBindViewHolder: images load through Glide, video holders load their source, and
 * players are released on detach and on recycle. The pager's inner RecyclerView is reached through
 * its first child to find a holder by position.
 */
package app.campaign.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.helper.HelperUtils
import app.welvoria.CampaignClickHandler
import app.sheet.ViewFinder
import app.campaign.ui.CreativeBinding as MultiTypeHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy as CachePolicy
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.NewFlickstreePlayerView
import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity
import app.holder.BundleFactory as InflateHelper

class CampaignCreativeAdapter(
    val mContext: CampaignsDetailsActivity,
    val list: List<String>?,
    val code: String,
    val mViewPager: ViewPager2?,
    @JvmField val listener: CampaignClickHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mCurrentPosition: Int = -1
    /**
     * Null until the first image page attaches; video pages leave it unchanged.
     */
    @JvmField var currentUrl: String? = null

    /** The names the Java holders and listeners read: the campaign link, the pager, the creatives. */
    @JvmField val label: String = code
    @JvmField val pager: ViewPager2? = mViewPager
    @JvmField val urls: List<String>? = list

    /**
     * Picks the layout from the text after the last dot, ignoring case. a.PNG gets the image
     * layout, while clip.mp4, a name with no dot, and a.jpg?w=2 get the video layout, because
     * their extensions are .mp4, empty and .jpg?w=2.
     */
    override fun getItemViewType(position: Int): Int {
        val next: String? = list?.get(position)
        var jpg: String? = extractExtension(next)
        if (jpg.equals(".jpg", true) || jpg.equals(
                ".png",
                true
            )
        ) {
            return TYPE_IMAGE_LAYOUT
        }

        return TYPE_VIDEO_LAYOUT
    }

    /**
     * A null list counts as empty, so no pages are shown.
     */
    override fun getItemCount(): Int {
        var size = 0
        if (list != null) {
            return list.size
        }
        return size
    }

    /**
     * Looks up the views by hand, and each lookup throws NullPointerException naming the missing
     * id. Children that are not handed to the holder are still looked up, so a layout lacking any
     * of them fails here rather than later.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        if (viewType == TYPE_IMAGE_LAYOUT) {

            val view =
                InflateHelper.inflate(parent, R.layout.item_campaign_creative, parent, false)
            var LinearShareImageLink: LinearLayout =
                ViewFinder.findChildViewById(view, R.id.LinearShareImageLink) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.LinearShareImageLink
                            )
                        )
                    )

            var LinearShareImge: LinearLayout =
                ViewFinder.findChildViewById(view, R.id.LinearShareImge) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.LinearShareImge
                            )
                        )
                    )

            var constraintCampaignsButtons: ConstraintLayout =
                ViewFinder.findChildViewById(view, R.id.constraintCampaignsButtons) as ConstraintLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.constraintCampaignsButtons
                            )
                        )
                    )

            var constraintCreative: ConstraintLayout =
                ViewFinder.findChildViewById(view, R.id.constraintCreative) as ConstraintLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.constraintCreative
                            )
                        )
                    )

            // The inflated root itself must be a CardView; it is the first view given to the
            // holder.
            var ivCampaignCreative: CardView = view as CardView
            var ivCreative: ImageView =
                ViewFinder.findChildViewById(view, R.id.ivCampaignCreative) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.ivCampaignCreative
                            )
                        )
                    )

            var ivShareImage: ImageView =
                ViewFinder.findChildViewById(view, R.id.ivShareImage) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.ivShareImage
                            )
                        )
                    )

            var ivShareLink: ImageView =
                ViewFinder.findChildViewById(view, R.id.ivShareLink) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.ivShareLink
                            )
                        )
                    )

            var tvShareImage: TextView =
                ViewFinder.findChildViewById(view, R.id.tvShareImage) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.tvShareImage
                            )
                        )
                    )

            var tvShareLink: TextView =
                ViewFinder.findChildViewById(view, R.id.tvShareLink) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.tvShareLink
                            )
                        )
                    )

            var view2: View =
                ViewFinder.findChildViewById(view, R.id.view2)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.view2
                            )
                        )
                    )

            // The image holder receives the root card, both share rows, the creative layout, the
            // image and view2, in that order.
            return CampaignViewHolder(
                    this, MultiTypeHolder(
                        ivCampaignCreative,
                        LinearShareImageLink,
                        LinearShareImge,
                        constraintCreative,
                        ivCreative,
                        view2
                    ))

        } else {

            val view =
                InflateHelper.inflate(parent, R.layout.item_campaign_creative_video, parent, false)
            var LinearShareVideo: LinearLayout =
                ViewFinder.findChildViewById(view, R.id.LinearShareVideo) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.LinearShareVideo
                            )
                        )
                    )

            var LinearShareVideoLink: LinearLayout =
                ViewFinder.findChildViewById(view, R.id.LinearShareVideoLink) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.LinearShareVideoLink
                            )
                        )
                    )

            var constraintCampaignsButtons: ConstraintLayout =
                ViewFinder.findChildViewById(view, R.id.constraintCampaignsButtons) as ConstraintLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.constraintCampaignsButtons
                            )
                        )
                    )

            var constraintCreative: ConstraintLayout =
                ViewFinder.findChildViewById(view, R.id.constraintCreative) as ConstraintLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.constraintCreative
                            )
                        )
                    )

            var creativePlayer: NewFlickstreePlayerView =
                ViewFinder.findChildViewById(view, R.id.creativePlayer) as NewFlickstreePlayerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.creativePlayer
                            )
                        )
                    )

            var ivCampaignVideo: CardView = view as CardView

            // The video layout uses the same ivShareLink and tvShareLink ids as the image layout.
            var ivShareCreativeVideo: ImageView =
                ViewFinder.findChildViewById(view, R.id.ivShareLink) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.ivShareLink
                            )
                        )
                    )

            var ivShareVideo: ImageView =
                ViewFinder.findChildViewById(view, R.id.ivShareVideo) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.ivShareVideo
                            )
                        )
                    )

            var tvShareCreative: TextView =
                ViewFinder.findChildViewById(view, R.id.tvShareLink) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.tvShareLink
                            )
                        )
                    )

            var tvShareVideo: TextView =
                ViewFinder.findChildViewById(view, R.id.tvShareVideo) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.tvShareVideo
                            )
                        )
                    )

            var view2: View =
                ViewFinder.findChildViewById(view, R.id.view2)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.view2
                            )
                        )
                    )

            // The video holder receives the card, both share rows, the player and view2, plus the
            // constant 10 as its last argument.
            return PlayerViewHolder(
                    this, MultiTypeHolder(
                        ivCampaignVideo,
                        LinearShareVideo,
                        LinearShareVideoLink,
                        creativePlayer,
                        view2,
                        10
                    )
                )
        }

    }

    /**
     * Does nothing, because content is bound in onViewAttachedToWindow; a rebind of a holder that
     * stays attached leaves its page as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    }

    /**
     * Binds a page as it enters the window: image holders load their URL into the cover image, and
     * video holders load their video source.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val coverImage: ImageView
        if (holder is CampaignViewHolder) {

            val binding = holder.binding
            // The URL index is holder.adapterPosition modulo the list size. For example, 4 with 3 items gives
            // index 1. mCurrentUrl tracks the most recently attached image.
            currentUrl =
                list?.get(holder.adapterPosition % list.size)
            // The image loads only for a non-empty list, from the same index that currentUrl was
            // taken from.
            if (list?.size!! > 0) {
                coverImage = binding.mediaView as ImageView
                // Glide ties the request to the activity's lifecycle, chooses the disk cache
                // strategy automatically and shows the image without a fade-in.
                com.bumptech.glide.Glide.with(mContext)
                    .load(list.get(holder.adapterPosition % list.size) as String)
                    .diskCacheStrategy(CachePolicy.AUTOMATIC)
                    .transition(com.bumptech.glide.GenericTransitionOptions.withNoTransition())
                    .into(coverImage);
            }

        } else if (holder is PlayerViewHolder) {

            holder.loadVideoSource();
        }
    }

    /**
     * Frees the player as soon as a video page leaves the window; a holder without a player is
     * skipped.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is PlayerViewHolder) {
            val player: NewFlickstreePlayerView? = holder.player
            if (player != null) {
                player.releasePlayer()
            }
        }
    }

    /**
     * Recycling releases the player too, whether or not the detach callback already did.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is PlayerViewHolder) {
            val player: NewFlickstreePlayerView? = holder.player
            if (player != null) {
                if (player != null) {
                    player.releasePlayer()
                }
            }
        }
    }


    /**
     * Finds the holder shown at position through the pager's first child, which must be its
     * RecyclerView, and returns null when that position isn't laid out. mViewPager must be set,
     * because a null pager fails the cast.
     */
    fun getViewHolderAt(position: Int): RecyclerView.ViewHolder? {
        val strValue =
            mViewPager?.let { HelperUtils.getFirstChild(it) } as RecyclerView

        if (strValue.findViewHolderForAdapterPosition(position) != null) {
            val psaHolder =
                (HelperUtils.getFirstChild(mViewPager!!) as RecyclerView).findViewHolderForAdapterPosition(
                    position
                ) as RecyclerView.ViewHolder
            return psaHolder
        }
        return null
    }


    companion object {
        /**
         * The view-type values returned by getItemViewType; onCreateViewHolder gives the video
         * layout to any type other than 11.
         */
        const val TYPE_IMAGE_LAYOUT: Int = 11
        const val TYPE_VIDEO_LAYOUT: Int = 10

        @JvmStatic
        fun extractExtension(webUrl: String?): String? {
            // A null URL also takes this branch and falls through to return null.
            if (webUrl?.lastIndexOf(".") == null || webUrl?.lastIndexOf(
                    "."
                )!! != -1
            ) {
                val lastIndexStr =
                    if ((webUrl?.lastIndexOf(".") == null)) null else webUrl.substring(
                        webUrl.lastIndexOf(".")
                    )
                if (lastIndexStr != null) {
                    return lastIndexStr
                }
            } else {
                return ""
            }
            return null
        }
    }
}
