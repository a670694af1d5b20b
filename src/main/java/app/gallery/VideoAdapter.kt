/*
 * Paged RecyclerView adapter that draws VideoBean rows as poster tiles and, when showAds is set,
 * may put a banner ad row at every tenth position. getItemViewType returns 10 for a banner or 11
 * for a video, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it.
 * Banner holders report an impression when attached and cancel loading when detached. Taps on a
 * poster go to a ClickDispatcher that shares one activity-scoped SelectionViewModel across all
 * rows. The shared DIFF_CALLBACK decides which items changed when a new page list arrives.
 */
package app.gallery

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.callinfo.CallInfoUtils
import app.holder2.TaggedHolder
import app.ui.ClickDispatcher
import app.ui.VideoBeanDiffCallback
import app.util3.AppUtils
import app.viewbinding.TimelineItemBinding
import com.bumptech.glide.Glide
import com.aldevan.solsavel.model.VideoBean
import com.aldevan.solsavel.view.BannerMediumAdListView
import com.aldevan.solsavel.ringtone.R
import androidx.recyclerview.widget.RecyclerView
import videolist.SelectionViewModel
import videolist.ViewModelFactory

/**
 * showAds turns on both the banner rows and the resized poster URLs; showLikes shows the like
 * control; bannerTag is passed to every banner view.
 */
class VideoAdapter @JvmOverloads constructor(
    activity: FragmentActivity,
    val showAds: Boolean = false,
    private val showLikes: Boolean = false,
    private val bannerTag: String? = null,
    val selectable: Boolean? = false
) : androidx.paging.PagedListAdapter<VideoBean, RecyclerView.ViewHolder>(DIFF_CALLBACK as androidx.recyclerview.widget.DiffUtil.ItemCallback<VideoBean>) {
    /**
     * Used for Glide, the first-launch check and the activity-scoped SelectionViewModel.
     */
    val activity: Activity = activity

    /** Registers the observer that keeps a screen's empty state in step with the list (WhatsappStatusFragment calls it by this name). */
    fun setOnItemClickListener(observer: RecyclerView.AdapterDataObserver) = registerAdapterDataObserver(observer)

    /** Told of item clicks (app.video3.VideoGridFragment tracks them). */
    @JvmField var itemClickListener: OnVideoClickListener? = null

    /**
     * Only stores the listener; none of the binding code here reads it.
     */
    fun setOnItemClickListener(listener: OnVideoClickListener) {
        itemClickListener = listener
    }
    /** Hands a new page list to the paged adapter (app.video3.ChangeObserver calls it by this name). */
    fun submitItems(list: androidx.paging.PagedList<VideoBean>?) = submitList(list)

    private val slideInAnimation: Animation
    private val slideOutAnimation: Animation
    private val adsEnabled = true

    /**
     * Each time a banner row comes on screen, an impression is reported with bannerTag.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ConstraintItemHolder) {
            (holder.binding.second as BannerMediumAdListView).reportImpression(bannerTag)
        }
    }

    init {
        slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in)
        slideOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_out)
    }

    companion object {
        /**
         * One callback instance is shared by every adapter.
         */
        val DIFF_CALLBACK = VideoBeanDiffCallback(0)
    }

    // 10 is a banner ad row, 11 a video row
    override fun getItemViewType(position: Int): Int {
        // Ads sit where position + 1 is a multiple of 10, e.g. positions 9, 19 and 29, and only
        // when showAds is set and CallInfoUtils.isFirstLaunch returns true.
        if (adsEnabled && ((position + 1) % 10 == 0) && (position + 1) != 1 && showAds) {
            if(CallInfoUtils.isFirstLaunch(activity)) {
                return 10
            }
        }
        return 11
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null for a PagedList placeholder; such rows are left as they are.
        val videoBean = getItem(position)
        if (holder is ItemViewHolder) {
            if (videoBean != null) {
                holder.binding.apply {
                    // Holders are recycled, so the title is reset first to stop text from an
                    // earlier video showing through.
                    txtTitle.visibility = View.GONE
                    txtTitle.text = ""
                    when {
                        showLikes -> {
                            likeView.visibility = View.VISIBLE
                            likeView.imgLike.isActivated = videoBean.isLiked
                            // Stores the position at bind time, which can go stale if items move
                            // without a rebind.
                            likeView.imgLike.tag = holder.adapterPosition
                            likeView.setVideoInfo(
                                videoBean.uniq_id,
                                videoBean.name ?: "",
                                videoBean.category ?: ""
                            )
                        }

                        else -> {
                            likeView.visibility = View.GONE
                        }
                    }
                    txtDefault.visibility =
                        if (videoBean.isforDefaultVideo) View.VISIBLE else View.GONE

                    // The title is shown only when primary_tags is non-empty, and the name is
                    // rendered as HTML.
                    if (!videoBean.primary_tags.isNullOrEmpty()) {
                        with(txtTitle) {
                            visibility = View.VISIBLE
                            text = AppUtils.fromHtmlCompat(videoBean.name)
                        }
                    }

                    // Poster image
                    Glide.with(activity.applicationContext).clear(ivMediaCoverImage)
                    // Without ads the poster is loaded as it is; with ads it goes through a resize
                    // endpoint, with the poster URL-encoded (a space becomes %20) and the width
                    // set to 200.
                    val finalImagePath = if (!showAds) {
                        videoBean.poster
                    } else {
                        (com.aldevan.solsavel.remote.BaseUrls.of("https://api.images.example/") + "resize_img.php?url=").plus(android.net.Uri.encode(videoBean.poster))
                            .plus("&width=200")
                    }

                    val glide =
                        Glide.with(activity.applicationContext).load(finalImagePath)

                    // The placeholder and error image are chosen by category, and disk caching is
                    // off in every branch.
                    val glideOptions = when (videoBean.category) {
                        "Chat Stories" -> {
                            val placeholder =
                                com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                                    .placeholder(R.raw.chatstorylogo)
                            glide.apply(placeholder)
                                .error(R.raw.chatstorylogo)
                        }

                        "Now You Know Vertical" -> {
                            val placeholder =
                                com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                                    .placeholder(R.raw.nyklogo)
                            glide.apply(placeholder)
                                .error(R.raw.nyklogo)
                        }

                        else -> {
                            val placeholder =
                                com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.placeholder)
                            glide.apply(placeholder)
                                .error(R.drawable.placeholder)
                        }
                    }
                    glideOptions.into(ivMediaCoverImage)
                    // The same margin is applied to all four sides of the poster container.
                    val topMargin = com.bumptech.glide.c_2.dipToPixels(6, root.context).toInt()
                    (contraintsPoster.layoutParams as FrameLayout.LayoutParams).setMargins(
                        topMargin,
                        topMargin,
                        topMargin,
                        topMargin
                    )
                    // Scoped to the activity, so every row and screen in it gets the same
                    // SelectionViewModel.
                    val selectionViewModel = androidx.lifecycle.ViewModelProvider(
                        activity as FragmentActivity,
                        ViewModelFactory(SelectionViewModel.scopeLazy.value)
                    ).get(SelectionViewModel::class.java)
                    ivMediaCoverImage.setOnClickListener(
                        ClickDispatcher(
                            this@VideoAdapter, holder, selectionViewModel
                        )
                    )
                }
            }
        } else if (holder is ConstraintItemHolder) {
            // The tag is set before loadBanner so the load uses this adapter's bannerTag.
            val bannerHolderBinding = holder.binding
            (bannerHolderBinding.second as BannerMediumAdListView).setBannerTag(bannerTag)
            (bannerHolderBinding.second as BannerMediumAdListView).loadBanner()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only type 10 gives a banner holder; any other type falls back to a video item holder.
        if (viewType == 10) {
            val binding = TaggedHolder.inflateBannerAd(LayoutInflater.from(parent.context), parent)
            return ConstraintItemHolder(this, binding)
        } else {
            val binding =
                TimelineItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            return ItemViewHolder(this, binding)
        }
    }

    /**
     * Pairs with the attach hook: a banner leaving the screen stops its pending load.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ConstraintItemHolder) {
            (holder.binding.second as BannerMediumAdListView).cancelLoading()
        }
    }

}
