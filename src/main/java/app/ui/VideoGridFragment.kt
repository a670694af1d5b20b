/*
 * Shows a grid of videos for one VideoType and filters it by search text and checked tag chips.
 * onCreate reads the arguments first. onViewCreated then derives screenTag, builds both view
 * models, binds the adapter to the paged LiveData, and wires up the chips, search, refresh and DAO
 * tag updates. Every filter path calls put on the list view model with the text, screenTag and the
 * labels of the checked chips. Tags from the network and from the DAO both reach setTagsData. The
 * chip, search and tag-loading parts run only when hideChips is true.
 */
package app.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldevan.solsavel.Database.VideoLibrayDatabase
import com.aldevan.solsavel.model.POSTVideoRequest
import com.aldevan.solsavel.model.primaryTagResponse
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.view.ChipViewCreator
import com.aldevan.solsavel.view.CustomSwipeToRefresh
import com.google.android.material.chip.Chip
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import app.dao.VideoLibraryDaoImpl
import app.dao.VideoDao
import app.video3.FavouriteVideoFragment
import videolist.RingtoneViewModel
import videolist.VideoListViewModel3
import videolist.ViewModelFactory
import app.viewmodel.ViewModelFactoryAdapter
import app.prefs.PreferenceStore
import app.types.VideoType

class VideoGridFragment : Fragment() {
    @JvmField
    var chipCreator: ChipViewCreator? = null
    @JvmField
    var searchView: SearchView? = null
    @JvmField
    var videoListViewModel: VideoListViewModel3? = null
    var tagsViewModel: RingtoneViewModel? = null
    @JvmField
    var searchEditText: EditText? = null
    @JvmField
    var query: String? = null
    @JvmField
    var screenTag: String? = null
    var videoDao: VideoDao? = null
    /**
     * This is null when the fragment has no arguments. Every check below compares it with true, so
     * null behaves like false.
     */
    var hideChips: Boolean? = null
    var videoType: VideoType? = null
    @JvmField
    var videoTag: String? = null
    var viewAllVideos: Boolean = false
    var recyclerView: RecyclerView? = null
    var swipeRefresh: CustomSwipeToRefresh? = null
    @JvmField
    var adapter: VideoListAdapter? = null
    var emptyView: TextView? = null
    /** The empty-state text follows the list the observer has just submitted. */
    fun updateUI(list: List<*>?) { emptyView?.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE }
    var filtersLayout: ConstraintLayout? = null
    /**
     * A single-slot array that the span lookup reads on every call, so a later write to slot 0
     * takes effect at the next layout pass.
     */
    val spanHolder = IntArray(1)
    /**
     * This holds the debounced search subscription. It is replaced in onViewCreated and disposed
     * in onDestroyView, so no subscription outlives the view.
     */
    private var tagsDisposable: io.reactivex.disposables.Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the arguments present are read. viewAllVideos stays false unless its argument is
        // true.
        if (arguments != null) {
            videoType = arguments?.getSerializable(ARG_VIDEOTYPE) as VideoType?
            hideChips = arguments?.getBoolean(ARG_HIDECHIPS)
            videoTag = arguments?.getString(ARG_VIDEOTAG)
            viewAllVideos = arguments?.getBoolean(ARG_VIEWALLVIDEO) == true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video_grid, container, false)
    }

    override fun onDestroyView() {
        tagsDisposable?.dispose()
        tagsDisposable = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.mListView)
        swipeRefresh = view.findViewById(R.id.swiperefreshList)
        filtersLayout = view.findViewById(R.id.constVideoFilters)
        if (hideChips == true) {
            filtersLayout?.visibility = View.VISIBLE
        }
        swipeRefresh?.setDistanceToTriggerSync(240)
        emptyView = view.findViewById(R.id.txtEmptyView)
        val scrollContent: NestedScrollView? = view.findViewById(R.id.scrollContent)
        chipCreator = view.findViewById(R.id.chipVideoTags)
        if (hideChips == true) {
            chipCreator?.visibility = View.VISIBLE
        }
        searchView = view.findViewById(R.id.searchTags)
        if (hideChips == true) {
            searchView?.visibility = View.VISIBLE
        }
        searchEditText = searchView?.findViewById<View>(R.id.search_src_text) as EditText
        searchEditText?.setTextColor(ContextCompat.getColor(view.context, R.color.dialer_primary_text_color))
        searchEditText?.setHintTextColor(Color.GRAY)
        searchEditText?.hint = "Search Videos"
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // screenTag must be set here, before it is used for tracking, the list request, the
        // adapter and the DAO tag query further down. An unmatched type leaves it null. NYK and
        // CHATSTORY apply the same filter-bar styling.
        when (videoType) {
            VideoType.SOLSAVEL -> screenTag = "RINGTONES_VIDEOS"
            VideoType.NYK -> {
                screenTag = "NOW_YOU_KNOW_VERTICAL_VIDEOS"
                filtersLayout?.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_tab_full)
                layoutParams.setMargins(
                    resources.getDimensionPixelOffset(R.dimen._16sdp), resources.getDimensionPixelOffset(R.dimen._8sdp),
                    resources.getDimensionPixelOffset(R.dimen._16sdp), 0
                )
                filtersLayout?.setPadding(
                    0, resources.getDimensionPixelOffset(R.dimen._12sdp), 0,
                    resources.getDimensionPixelOffset(R.dimen._12sdp)
                )
                filtersLayout?.layoutParams = layoutParams
            }

            VideoType.CHATSTORY -> {
                screenTag = "CHAT_STORIES_VIDEOS"
                filtersLayout?.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_tab_full)
                layoutParams.setMargins(
                    resources.getDimensionPixelOffset(R.dimen._16sdp), resources.getDimensionPixelOffset(R.dimen._8sdp),
                    resources.getDimensionPixelOffset(R.dimen._16sdp), 0
                )
                filtersLayout?.setPadding(
                    0, resources.getDimensionPixelOffset(R.dimen._12sdp), 0,
                    resources.getDimensionPixelOffset(R.dimen._12sdp)
                )
                filtersLayout?.layoutParams = layoutParams
            }

            else -> {}
        }
        // The screen view is reported twice: once to the application's tracker, and once as a
        // "screen_view" API event carrying the class's simple name.
        if (activity != null) {
            val application = activity?.application as DialerApplication
            application.trackScreen(screenTag, VideoGridFragment::class.java.simpleName)
            try {
                val `object` = JSONObject()
                `object`.put("screen_name", VideoGridFragment::class.java.simpleName)
                Repositories.getInstance()
                    .postApiEvent(requireActivity(), "screen_view", `object`)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        recyclerView?.itemAnimator = null
        // Pull-to-refresh is allowed only while the first visible item is at position 0. For
        // example, when scrolled so that item 12 is first, refresh is disabled until the user
        // returns to the top.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView1: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView1, dx, dy)
                val manager = recyclerView1.layoutManager as GridLayoutManager?
                val scrollPosition = manager!!.findFirstVisibleItemPosition()
                swipeRefresh?.isEnabled = scrollPosition == 0
            }
        })
        // tagsViewModel must exist before setTagsData runs, because that method dereferences it
        // with !!. Both tag sources are started only after this point.
        val ringtoneViewModelFactory1 = ViewModelFactory(RingtoneViewModel.scopeLazy.value)
        tagsViewModel = ViewModelProvider(viewModelStore, ringtoneViewModelFactory1)[RingtoneViewModel::class.java]
        videoDao = VideoLibrayDatabase.getDatabase(requireActivity()).alarmDao()

        if (hideChips == true) {
            loadVideoTags()
        }
        // The request carries screenTag as its API method. A null videoTag becomes an empty
        // string, and a null videoType falls back to SOLSAVEL.
        videoListViewModel = ViewModelProvider(
            viewModelStore, ViewModelFactoryAdapter(
                VideoListViewModel3(
                    requireActivity(),
                    POSTVideoRequest(
                        "1.62", "YOUR_API_KEY", "JSON",
                        "CATEGORY_VIDEOS", "English", screenTag, 0, 50, PreferenceStore(activity).getUserId()
                    ), videoTag.orEmpty(), videoType ?: VideoType.SOLSAVEL
                )
            )
        )[VideoListViewModel3::class.java]
        adapter = VideoListAdapter(
            requireActivity(), screenTag,
            viewAllVideos, null
        )
        // The grid layout manager comes from the layout file. Items of the item_action_play_full
        // type take one span, and every other type takes spanHolder[0].
        val manager = recyclerView?.layoutManager as GridLayoutManager?
        manager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter?.getItemViewType(position) == R.layout.item_action_play_full) 1 else spanHolder[0]
            }
        }
        // Observing with viewLifecycleOwner ties the subscription to the view, so updates stop
        // once the view is destroyed.
        videoListViewModel?.pagedVideos?.observe(viewLifecycleOwner) { videoData ->
            adapter?.submitList(videoData)
            updateUI(videoData)
        }
        recyclerView?.adapter = adapter
        if (hideChips == true) {
            // Any change in which chip is checked re-runs the query with the current search text.
            chipCreator?.chipGroup?.setOnCheckedChangeListener { group, checkedId -> onTagsChanged() }
        }
        if (hideChips == true) {
            val searchClose = searchView?.findViewById<View>(R.id.search_close_btn) as ImageView
            // Closing the search clears the checked chips. That fires the chip listener, which
            // queries again with the new state.
            searchClose.setOnClickListener { v: View ->
                chipCreator?.chipGroup?.clearCheck()
            }
            // While the search box is open, the filter bar is hidden.
            searchView?.setOnSearchClickListener { v: View ->
                filtersLayout?.visibility = View.GONE
            }
            val filterTags = io.reactivex.subjects.PublishSubject.create<String>()
            searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning true marks a submit as handled. Queries are driven only by text
                // changes.
                override fun onQueryTextSubmit(query: String): Boolean {
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    filterTags.onNext(newText)
                    return false
                }
            })
            // Debounce typed queries, then refresh the list on the main thread.
            val debouncedTags = filterTags.debounce(800L, java.util.concurrent.TimeUnit.MILLISECONDS)
            // Text flows through this chain: trim, drop repeats, keep only text of at least 3
            // characters, then move to the main thread. For example, typing "ca" is dropped, "cat"
            // passes, and "cat " trims to "cat" and is suppressed as a repeat. The empty value
            // from startWith sits after the filter, so one query runs right away on subscribe.
            // onTagsChanged reads the SearchView's text, not the value emitted here.
            tagsDisposable?.dispose()
            tagsDisposable = debouncedTags.map { text: String -> text.trim() }.distinctUntilChanged()
                .filter { value: String -> value.length >= 3 }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).startWith("")
                .subscribe { onTagsChanged() }
        }
        // A refresh re-issues the current query and clears the spinner at once, without waiting
        // for new data.
        swipeRefresh?.setOnRefreshListener {
            onTagsChanged()
            swipeRefresh?.isRefreshing = false
        }
        // Tags stored for this screenTag are read through the DAO implementation. Each non-null
        // list it emits adds a chip through setTagsData.
        if (videoDao != null) {
            ((videoDao as VideoLibraryDaoImpl).getTagsByApiMethod(screenTag) as androidx.lifecycle.LiveData<List<String>?>)
                .observe(viewLifecycleOwner) { ringToneTagBeans: List<String>? ->
                    if (ringToneTagBeans != null) setTagsData(ringToneTagBeans)
                }
        }
        // On an insert, this sets the empty text from the adapter's item count.
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // On an insert the empty-state text follows the adapter's total count after the
                // insert; the list observer above updates it on every submit.
                emptyView?.visibility = if (adapter?.itemCount == 0) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * Requests the primary tags for screenTag, along with the current user id. The request fields
     * are passed one by one to getTagList.
     */
    fun loadVideoTags() {
        val request =
            POSTVideoRequest("1.62", "YOUR_API_KEY", "JSON",
                "GET_VIDEO_TAGS", "English", screenTag, 0, 1000, null)
        // The call subscribes on the IO scheduler and delivers on the main thread, so setTagsData
        // touches views on the UI thread.
        val tagsCall = ApiUtils.getSolsaVelApiService().getTagList(request.VERSION, request.APIKEY, request.ENCODING, request.METHOD, PreferenceStore(activity).getUserId(), request.video_language, request.video_api_method, "primary_tags")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        val tagsObserver = object : GenericObserver<primaryTagResponse>() {
            override fun onReceived(value: primaryTagResponse) {
                setTagsData(value.RESPONSE)
            }
        }
        // Deliver the response on the main thread.
        try {
            tagsCall.observeOn(mainScheduler).subscribe(tagsObserver)
        } catch (e: NullPointerException) {
            // A NullPointerException is rethrown as it is. Any other throwable from subscribe is
            // wrapped in a NullPointerException, with the original kept as its cause.
            throw e
        } catch (e: Throwable) {
            throw NullPointerException("subscribeActual failed").apply { initCause(e) }
        }
    }

    /**
     * Does nothing unless the fragment is added and visible, so a tag list that arrives after the
     * fragment is hidden or detached is dropped. Otherwise it styles the filter bar the same way
     * as the NYK and CHATSTORY cases, colors the chips, and inserts one chip at index 0. That chip
     * is built by the tag view model from the filtered tags and the list limited to 50.
     */
    private fun setTagsData(ringToneTagBeans: List<String>) {
        if (isAdded && isVisible) {
            filtersLayout?.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_tab_full)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(
                resources.getDimensionPixelOffset(R.dimen._16sdp), resources.getDimensionPixelOffset(R.dimen._8sdp),
                resources.getDimensionPixelOffset(R.dimen._16sdp), 0
            )
            filtersLayout?.setPadding(
                0, resources.getDimensionPixelOffset(R.dimen._12sdp), 0,
                resources.getDimensionPixelOffset(R.dimen._12sdp)
            )
            filtersLayout?.layoutParams = layoutParams
            chipCreator?.setChipColorAndTextColor(
                ContextCompat.getColor(requireContext(), R.color.title_color), Color.WHITE
            )
            chipCreator?.addChipAtIndex(
                0, tagsViewModel!!.getKeyWithFallback(
                    tagsViewModel!!.filterTags(ringToneTagBeans),
                    tagsViewModel!!.getTagsWithMin(ringToneTagBeans, 50)
                )
            )
        }
    }

    fun onTagsChanged() {
        // searchView and, through putTagsVideos, videoListViewModel are both dereferenced with !!.
        // This method must therefore run only after onViewCreated has set them.
        val query = searchView!!.query.toString()
        val tags = ArrayList<String?>()
        val checkedChipIds = chipCreator?.chipGroup?.checkedChipIds
        // Only checked chips that have text are added to the list, so a chip with null text is
        // skipped.
        if (checkedChipIds != null) for (c in checkedChipIds) {
            val chip = chipCreator?.chipGroup?.findViewById<Chip?>(c)
            chip?.text?.toString()?.let { tags.add(it) }
        }

        putTagsVideos(query, tags)
    }

    /**
     * When this page becomes the visible one inside a FavouriteVideoFragment, the parent's tab
     * background is set to bg_tab_full. Other parents are left unchanged.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && activity != null) {
            if (parentFragment != null && parentFragment is FavouriteVideoFragment) {
                val fragmentS = parentFragment as FavouriteVideoFragment?
                fragmentS?.setTabLayoutBackground(
                    ContextCompat.getDrawable(
                        requireActivity(), R.drawable.bg_tab_full
                    )
                )
            }
        }
    }

    /**
     * The host screen's own search box (ViewAllAlarmVideos) filters the grid by its text and the
     * checked chips. A query that comes before the view model exists is dropped.
     */
    fun filterVideos(query: String?) {
        // The checked chip labels are gathered the same way as in onTagsChanged, but the text
        // comes from the caller rather than from searchView.
        val tags = ArrayList<String?>()
        val checkedChipIds = chipCreator?.chipGroup?.checkedChipIds
        if (checkedChipIds != null) for (c in checkedChipIds) {
            val chip = chipCreator?.chipGroup?.findViewById<Chip?>(c)
            chip?.text?.toString()?.let { tags.add(it) }
        }
        videoListViewModel?.put(query, screenTag, tags)
    }

    /**
     * videoListViewModel is dereferenced with !!, so the call must come after onViewCreated has
     * created the view model.
     */
    fun putTagsVideos(query: String?, tags: List<String?>) {
        videoListViewModel!!.put(query, screenTag, tags)
    }

    companion object {
        /**
         * These are the Bundle keys that onCreate reads to get the video type, the chip flag, the
         * tag and the view-all flag.
         */
        private const val ARG_VIDEOTYPE = "arg_videotype"
        private const val ARG_HIDECHIPS = "arg_hide_chips"
        private const val ARG_VIDEOTAG = "arg_video_tag"
        private const val ARG_VIEWALLVIDEO = "arg_viewall_video"
    }
}
