/*
 * Feeds the rows of the video list. Each entry of categories becomes either a banner ad row (view
 * type 10) or a section row (type 11), whose CategoriesSectionedView shows a paged list of videos
 * for that tag. A section row stores its VideoListViewModel inside the CategoriesSectionedView:
 * the model is created on first setup, and on later binds the same model is pointed at the new tag
 * and its data source is invalidated so paging reloads. Banner rows load when bound, report an
 * impression on each attach and cancel loading on detach. The owner must set activity, screenType
 * and showAds before the list requests rows.
 */
package app.videolist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import app.holder2.SectionedVideoBinding
import app.holder2.TaggedHolder
import app.dao.VideoDao
import app.types.VideoType
import androidx.paging.PagedList as VideoViewInfoList
import app.prefs.PreferenceStore
import androidx.paging.DataSource as ViewPresenter
import app.ui.FunctionObserver
import app.callinfo.CallInfoUtils
import com.aldevan.solsavel.model.POSTVideoRequest
import com.aldevan.solsavel.ringtone.R
import app.common.dialer.ui.base.BaseActivity as TransactionSafeActivity
import com.aldevan.solsavel.view.BannerMediumAdListView
import com.aldevan.solsavel.view.categoriesSectionedView.CategoriesSectionedView

class VideoSectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be set before any view type or holder is requested, because both read it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activity: FragmentActivity
    /**
     * Ads appear only when this is true and the app is on its first launch.
     */
    var showAds = false
    var screenType: String? = null
    @JvmField
    var videoType: VideoType? = null
    @JvmField
    var hasLoaded: Boolean? = null
    /**
     * The rows on screen, in order. Its size is the item count, and null counts as zero rows.
     */
    @JvmField
    var categories: List<String>? = null
    /** Every category; categories holds the ones shown (MultiDispatchHandler filters them from here). */
    @JvmField
    var sections: List<String>? = null

    /** Rebinds every row, after the sections have been replaced. */
    fun notifyChanged() {
        notifyDataSetChanged()
    }

    /** Rebinds every row, after the shown categories were filtered. */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return categories?.size ?: 0
    }

    /**
     * For example, with categories ["", "Funny"], showAds true and a first launch, the positions
     * give 10 and 11. On a later launch both give 11, and the empty entry is bound as a section
     * with an empty tag.
     */
    override fun getItemViewType(position: Int): Int {
        // An empty category marks the slot of a banner ad
        return if (categories?.get(position) == "" && showAds && CallInfoUtils.isFirstLaunch(activity)) 10 else 11
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is CardViewHolder) {
            val tags: List<String>? = categories
            if (tags != null) {
                // Each section request asks for 20 videos from offset 0.
                val count: Int = 20
                val offset: Int = 0
                val binding: SectionedVideoBinding = viewHolder.binding
                val adapter: VideoSectionAdapter = viewHolder.adapter
                var vm: VideoListViewModel? = null
                val holder1: CardViewHolder
                // First-setup path: configures the section view, keeps or creates its view model
                // and attaches the inner list's adapter.
                if (adapter.hasLoaded == false) {
                    val sectionedView: CategoriesSectionedView = binding.secondary as CategoriesSectionedView
                    val section: String = tags[viewHolder.adapterPosition]
                    val screenType: String? = adapter.screenType
                    val videoType: VideoType? = adapter.videoType
                    sectionedView.selectedTag = section
                    sectionedView.videoType = videoType
                    val header: TaggedHolder? = sectionedView.header

                    // The header pairs the inner RecyclerView (first) with the title TextView
                    // (second).
                    val text: TextView? = if (header != null) header.second as TextView? else null
                    if (text != null) text.text = section

                    val context: Context = sectionedView.context
                    val userId: String? = PreferenceStore(context).userId
                    val request: POSTVideoRequest = POSTVideoRequest(
                        "1.62",
                        "YOUR_APP_UUID",
                        "JSON",
                        "CATEGORY_VIDEOS",
                        "English",
                        screenType, offset, count, userId
                    )
                    val repository: VideoDao? = sectionedView.videoRepository
                    val videoActivity: TransactionSafeActivity = sectionedView.context as TransactionSafeActivity
                    vm = VideoListViewModel(repository, videoActivity, request, section, videoType, screenType)
                    if (header != null) {
                        (header.first as RecyclerView).setHasFixedSize(true)
                    }
                    // A recycled section view keeps its earlier model. The pagedList is observed
                    // only for a newly set model, so one view never gets two observers on the same
                    // list.
                    val isNewViewModel: Boolean = sectionedView.viewModel == null
                    if (isNewViewModel) sectionedView.viewModel = vm
                    vm = sectionedView.viewModel
                    val pagedList = vm?.pagedList
                    if (pagedList != null && isNewViewModel)
                        // The row's context must be a LifecycleOwner; the observer then lasts as
                        // long as that owner does.
                        pagedList.observe(viewHolder.itemView.context as LifecycleOwner, FunctionObserver(androidx.fragment.app.r_2(sectionedView, 10), 2))
                    val animator: RecyclerView.ItemAnimator? = if (header != null) (header.first as RecyclerView).itemAnimator else null
                    val itemAnimator: SimpleItemAnimator? = if (animator is SimpleItemAnimator) { animator } else { null }
                    if (itemAnimator != null) { itemAnimator.supportsChangeAnimations = false }

                    // The inner list shows the adapter owned by the kept view model.
                    if (header != null) {
                        (header.first as RecyclerView).adapter = sectionedView.viewModel?.videoAdapter
                    }
                    holder1 = viewHolder
                } else {
                    val sectionedView: CategoriesSectionedView = binding.secondary as CategoriesSectionedView
                    val section: String = tags[viewHolder.adapterPosition]
                    sectionedView.selectedTag = section
                    vm = sectionedView.viewModel
                    if (vm != null) {
                        val category: VideoType? = sectionedView.videoType
                        val title: String? = vm.tagFilter
                        val context: TransactionSafeActivity = vm.context
                        val userId: String? = PreferenceStore(context).userId
                        holder1 = viewHolder
                        // Unlike first setup, the filter slot here holds the model's tagFilter.
                        val request: POSTVideoRequest = POSTVideoRequest(
                            "1.62",
                            "YOUR_APP_UUID",
                            "JSON",
                            "CATEGORY_VIDEOS",
                            "English",
                            title, offset, count, userId
                        )
                        // The search query is cleared first, so the source's primary tag set below
                        // becomes null.
                        vm.searchQuery = null
                        // An empty tag clears the filter
                        val language: String? = if (section.length > 0) section else null
                        vm.language = language
                        vm.request = request
                        vm.category = category
                        val source: VideoLibraryQuery? = vm.videoSource
                        if (source != null) {
                            source.primaryTag = vm.searchQuery
                            source.secondaryTag = language
                        }
                        val pagedList = vm.pagedList
                        if (pagedList != null) {
                            val resp: VideoViewInfoList<*>? = pagedList.value as VideoViewInfoList<*>?
                            if (resp != null) {
                                val presenter: ViewPresenter<*, *>? = resp.dataSource
                                if (presenter != null) {
                                    // Invalidating the data source behind the current PagedList
                                    // makes the paging library build a new list, so the section
                                    // reloads for the new tag.
                                    presenter.invalidate()
                                }
                            }
                        }
                    } else holder1 = viewHolder
                }
                // Both paths end by setting the header title to the tag at the holder's current
                // position; for a banner slot bound as a section, the title is empty.
                val impl: CategoriesSectionedView = binding.secondary as CategoriesSectionedView
                val category: String = tags[holder1.adapterPosition]
                val header: TaggedHolder? = impl.header
                val text: TextView? = if (header != null) header.second as TextView? else null
                if (text != null) text.text = category
            }
        } else if (viewHolder is ContentViewHolder) {
            // Banner rows are tagged with the screen type before they load.
            val holder: ContentViewHolder = viewHolder
            val binding: TaggedHolder = viewHolder.binding
            (binding.second as BannerMediumAdListView).setBannerTag(holder.adapter.screenType)
            (binding.second as BannerMediumAdListView).loadBanner()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(activity)
        // Type 10 builds a banner holder; every other type inflates the section template.
        return if (i == 10) {
            val binding: TaggedHolder = TaggedHolder.inflateBannerAd(inflater, viewGroup)
            ContentViewHolder(this, binding)
        } else {
            val view: View = inflater.inflate(R.layout.template_video_sectioned, viewGroup, false)
            val sectionedView: CategoriesSectionedView? = ViewBindings.findChildViewById(view, R.id.sectionedView)
            // The template must contain sectionedView; otherwise creation fails with the resource
            // name in the message.
            if (sectionedView == null) {
                val resourceName: String = view.resources.getResourceName(R.id.sectionedView)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val binding: SectionedVideoBinding = SectionedVideoBinding(
                view as ConstraintLayout,
                sectionedView
            )
            CardViewHolder(this, binding)
        }
    }

    /**
     * Each attach reports an impression, so a banner that scrolls off and back is reported again.
     */
    override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ContentViewHolder) {
            val binding: TaggedHolder = viewHolder.binding
            val ad: BannerMediumAdListView = binding.second as BannerMediumAdListView
            ad.reportImpression(screenType)
        }
    }

    /**
     * Detaching stops a banner load that is still in progress.
     */
    override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ContentViewHolder) {
            val binding: TaggedHolder = viewHolder.binding
            (binding.second as BannerMediumAdListView).cancelLoading()
        }
    }
}
