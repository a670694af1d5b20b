/*
 * Shows a grid of videos for one category. Items come from a paged list in VideoListViewModel3 and
 * from a local VideoDao query, with optional tag chips and a debounced search box. onCreate reads
 * the type, tag and chip flag from the arguments. onViewCreated binds the views, reports a screen
 * view, builds the view models, wires the adapter and observers and, when the chip flag is true,
 * loads tags from the remote API and sets up search. categoryName is assigned inside onViewCreated
 * before any request or query reads it, and the adapter takes the static reloadListener at that
 * moment, so a host must set the listener before the view is created.
 */
package app.ringtone.editor

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import app.campaign.holder.VideoListAdapter
import app.clicks.LiveDataObserver
import app.clicks.MultiCallback
import app.compat.MultiTaskHandler
import app.dao.VideoDao
import app.dao.VideoLibraryDaoImpl
import app.holder.BundleFactory
import app.gpu.GpuListenerAdapter
import app.media3.IntCallback
import app.prefs.PreferenceStore
import androidx.lifecycle.Observer
import app.ui.ScrollSyncListener
import app.ui.SpanSizeProvider
import app.video3.FavouriteVideoFragment
import videolist.DispatchLambda
import videolist.RingtoneViewModel
import videolist.VideoListViewModel3
import videolist.ViewModelFactory
import app.types.VideoType
import app.viewmodel.ViewModelFactoryAdapter
import com.aldevan.solsavel.Database.VideoLibrayDatabase
import com.aldevan.solsavel.model.POSTVideoRequest
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.ChipViewCreator
import com.aldevan.solsavel.view.CustomSwipeToRefresh
import org.json.JSONException
import org.json.JSONObject

class VideoGridFragment : Fragment() {
    var videoType: VideoType? = null
    /**
     * When true, onViewCreated shows the filters, chips and search box and wires their listeners;
     * false or null leaves them as the layout defines them.
     */
    @JvmField var hideChips: Boolean? = null
    var videoTag: String? = null
    @JvmField var videoList: RecyclerView? = null
    lateinit var videoAdapter: VideoListAdapter
    lateinit var viewModel: VideoListViewModel3
    @JvmField var chipCreator: ChipViewCreator? = null
    var searchView: SearchView? = null
    var searchEditText: EditText? = null
    @JvmField var emptyView: TextView? = null
    /** The empty-state text follows the list the observer has just submitted. */
    fun updateUI(list: List<*>?) { emptyView?.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE }
    var lastQuery: String? = null
    var swipeRefresh: CustomSwipeToRefresh? = null
    val holder = IntArray(1)
    /**
     * Fixed to RINGTONES_VIDEOS in onViewCreated, then used by the screen tracking, both API
     * requests and the DAO query.
     */
    var categoryName: String? = null

    var filtersLayout: ConstraintLayout? = null

    /**
     * Null until onViewCreated takes it from the app database.
     */
    @JvmField var libraryDao: VideoDao? = null

    /** Java readers that take these through getters (IndexedTask, ClickListener, b_2). */
    fun getLibraryDao(): VideoDao? = libraryDao
    fun getChipCreator(): ChipViewCreator? = chipCreator
    fun getEmptyView(): TextView? = emptyView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, these fields stay null; when the view model is built, videoType then
        // falls back to SOLSAVEL and videoTag to an empty string.
        if (arguments != null) {
            // The stored value must be a VideoType or null, or this cast throws.
            videoType = requireArguments().getSerializable("arg_videotype") as VideoType?
            hideChips = if (arguments != null) arguments!!.getBoolean("arg_hide_chips") else null
            videoTag = arguments?.getString("arg_video_tag")
            requireArguments().getBoolean("arg_viewall_video")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_grid, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoList = view.findViewById(R.id.mListView)
        swipeRefresh = view.findViewById(R.id.swiperefreshList)
        filtersLayout = view.findViewById(R.id.constVideoFilters)
        if (hideChips == true) {
            filtersLayout?.visibility = View.VISIBLE
        }
        // The value is in pixels, so the pull must travel 240 px before a refresh starts.
        swipeRefresh?.setDistanceToTriggerSync(240)
        emptyView = view.findViewById(R.id.txtEmptyView)
        val scrollView = view.findViewById<NestedScrollView>(R.id.scrollContent)
        chipCreator = view.findViewById(R.id.chipVideoTags)
        if (hideChips == true) {
            chipCreator?.visibility = View.VISIBLE
        }
        searchView = view.findViewById(R.id.searchTags)
        if (hideChips == true) {
            searchView?.visibility = View.VISIBLE
        }
        // Needs searchView to exist; if searchTags is missing, the null fails the cast to EditText
        // and the !! on the next line never runs.
        searchEditText = searchView?.findViewById<View>(R.id.search_src_text) as EditText
        searchEditText!!.setTextColor(androidx.core.content.ContextCompat.getColor(view.context, R.color.dialer_primary_text_color))
        searchEditText?.setHintTextColor(Color.GRAY)
        searchEditText?.hint = "Search Videos"
        // Must be set here, before loadVideoTags, the favourites request and the DAO query,
        // because all three read it.
        categoryName = "RINGTONES_VIDEOS"
        // Turns off the list's nested scrolling so that it does not join a parent's nested scroll.
        videoList?.let { androidx.core.view.ViewCompat.setNestedScrollingEnabled(it, false) }
        // Both screen-view reports run only while an activity is attached; a JSONException while
        // building the params is printed and that event is skipped.
        if (activity != null) {
            (this.activity!!.application as DialerApplication).trackScreen(categoryName, VideoGridFragment::class.java.simpleName)
            try {
                val screenViewParams = JSONObject()
                screenViewParams.put("screen_name", VideoGridFragment::class.java.simpleName)
                Repositories.getInstance().postApiEvent(requireActivity(), "screen_view", screenViewParams)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // With no item animator, submitted list changes are applied without change animations.
        videoList?.itemAnimator = null

        videoList?.addOnScrollListener(ScrollSyncListener(this, 6))

        val viewModelFactory = ViewModelFactory(RingtoneViewModel.scopeLazy.value)
        val viewModelUtil = androidx.lifecycle.ViewModelProvider(viewModelStore, viewModelFactory).get(RingtoneViewModel::class.java)


        // Must be assigned before the DAO observer near the end of this method, which runs only
        // when the DAO is non-null.
        libraryDao = VideoLibrayDatabase.getDatabase(requireActivity()).alarmDao()

        // Runs after categoryName is set, because the tag request carries it.
        if (hideChips == true) loadVideoTags()
        // Request for this category, carrying the user id read from preferences.
        val favoriteVideoRequest = POSTVideoRequest("1.62", "YOUR_API_KEY", "JSON",
            "CATEGORY_VIDEOS",
            "English", categoryName, 0, 50, PreferenceStore(activity).getUserId())

        // ViewModelProvider asks this factory only when the fragment's store has no
        // VideoListViewModel3 yet; otherwise the stored instance is returned and this newly built
        // one is not used.
        val favViewModelFactory = ViewModelFactoryAdapter(VideoListViewModel3(requireActivity(), favoriteVideoRequest, videoTag ?: "", videoType ?: VideoType.SOLSAVEL))
        viewModel = androidx.lifecycle.ViewModelProvider(viewModelStore, favViewModelFactory).get(VideoListViewModel3::class.java)

        // Reads the static reloadListener once, here, so later changes to it do not reach this
        // adapter.
        videoAdapter = VideoListAdapter(requireActivity(), reloadListener)

        (videoList?.layoutManager as GridLayoutManager?)?.spanSizeLookup = SpanSizeProvider(this, 3)

        // Observed with the view lifecycle, so updates stop when the view is destroyed and a new
        // view subscribes again; if pagedVideos is null, nothing is observed.
        viewModel.pagedVideos?.observe(viewLifecycleOwner, LiveDataObserver(this, 10))
        videoList?.adapter = videoAdapter

        // Chip selection changes reach a VideoTagsListener bound to this fragment, only when the
        // chip flag is true.
        if (hideChips == true) chipCreator?.chipGroup?.setOnCheckedChangeListener(VideoTagsListener(this))

        if (hideChips == true) {
            (searchView?.findViewById<View>(R.id.search_close_btn) as ImageView).setOnClickListener(ClickListener(this, 0))
            searchView?.setOnSearchClickListener(ClickListener(this, 1))
            val searchSubject = io.reactivex.subjects.PublishSubject.create<String>()
            // Query text changes are pushed into the subject. Downstream, distinctUntilChanged
            // drops a query equal to the previous one, switchMap discards an earlier query's
            // stream once a newer one arrives, and startWith gives the subscriber one item at
            // once, before any typing.
            searchView?.setOnQueryTextListener(GpuListenerAdapter(searchSubject, 11))
            // Debounce typed queries by 800 ms before they reach the results
            searchSubject.debounce(800L, java.util.concurrent.TimeUnit.MILLISECONDS).map(MultiCallback(9)).distinctUntilChanged().switchMap(MultiCallback(10) as io.reactivex.functions.Function<Any, io.reactivex.ObservableSource<Any>>).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).startWith("").subscribe(
                IntCallback(this, 7)
            )
        }

        // Set whatever the chip flag is, so pull-to-refresh always reaches a VideoTagsListener.
        swipeRefresh?.setOnRefreshListener(VideoTagsListener(this))

        // The DAO must be a VideoLibraryDaoImpl. Its LiveData for the category is observed with
        // the view lifecycle, and each value is passed to the DispatchLambda.
        libraryDao?.let {
            (it as VideoLibraryDaoImpl).getVideosByCategory(categoryName)
                .observe(viewLifecycleOwner, DispatchLambda(this, 15).let { f -> Observer<Any?> { f.invoke(it) } })
        }

        // Registered after the adapter is attached, so it sees every later data change the adapter
        // reports.
        videoAdapter.registerAdapterDataObserver(androidx.viewpager2.adapter.EmptyStateObserver(this, 8))

    }

    /**
     * Fetches the tag list for categoryName on the io scheduler and delivers it on the main thread
     * to a MultiTaskHandler bound to this fragment; call it only after categoryName is set.
     */
    fun loadVideoTags() {
        val tagRequest = POSTVideoRequest("1.62", "YOUR_API_KEY", "JSON",
            "GET_VIDEO_TAGS",
            "English", categoryName, 0, 1000, null)
        // The user id goes straight into the call from preferences, because the request object was
        // built with null in that slot.
        val tagCall = ApiUtils.getSolsaVelApiService().getTagList(tagRequest.VERSION, tagRequest.APIKEY,
            tagRequest.ENCODING, tagRequest.METHOD, PreferenceStore(activity).getUserId(),
            tagRequest.video_language, tagRequest.video_api_method, "primary_tags")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        val tagsObserver = MultiTaskHandler(this, 12)
        // Deliver the result on the main thread; other subscribe failures surface as NullPointerException
        try {
            tagCall.observeOn(mainThread).subscribe(tagsObserver)
        } catch (e: NullPointerException) {
            // A NullPointerException is rethrown unchanged instead of being wrapped.
            throw e
        } catch (e: Throwable) {
            throw BundleFactory.wrapFailure(e, "subscribeActual failed", e)
        }
    }

    /**
     * Only when it becomes visible and its parent is a FavouriteVideoFragment does it set that
     * parent's tab background to bg_tab_full; other parents, and hiding, leave it unchanged.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            if (activity != null && parentFragment != null) {
                if (parentFragment is FavouriteVideoFragment)
                    (parentFragment as FavouriteVideoFragment?)?.setTabLayoutBackground(
                        androidx.core.content.ContextCompat.getDrawable(requireActivity(), R.drawable.bg_tab_full)
                    )
            }
        }
    }



    companion object {
        /**
         * Shared by every instance. VideoPickerSheet sets it before creating this fragment and
         * clears it on destroy only if it still holds that sheet's selector.
         */
        var reloadListener: LocalVideoSelector? = null

    }
}
