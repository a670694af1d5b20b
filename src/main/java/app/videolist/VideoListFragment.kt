/*
 * Shows a list of video sections for one VideoType, each rendered by VideoSectionAdapter. The
 * VideoType comes from the fragment arguments and decides screenType, which then labels the tag
 * request, the adapter, the stored-tags query and the analytics event. onCreateView binds the
 * layout by hand into a VideoListBinding that lives until onDestroyView clears it. onViewCreated
 * then builds the adapter, starts the tag request, and connects pull-to-refresh and the
 * stored-tags LiveData to their callbacks. setMenuVisibility reports a screen view each time the
 * fragment turns visible.
 */
package app.videolist

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import app.audio.model.TaggedCallback
import app.dao.VideoDao
import app.dao.VideoLibraryDaoImpl
import app.holder2.VideoListBinding
import app.types.VideoType
import app.webview.feature.TaggedCallback as ResultObserver
import app.prefs.PreferenceStore
import app.ui.FunctionObserver
import app.ui.ViewClickHandler
import com.aldevan.solsavel.Database.VideoLibrayDatabase
import com.aldevan.solsavel.model.POSTVideoRequest
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.ringtone.widget.EmptyContentView
import com.aldevan.solsavel.view.ChipViewCreator
import com.aldevan.solsavel.view.CustomSwipeToRefresh
import org.json.JSONException
import org.json.JSONObject

class VideoListFragment : Fragment() {
    @JvmField
    var videoType: VideoType? = null
    /**
     * Set only in onViewCreated when an activity is present; while it is null, the stored-tags
     * observation is skipped.
     */
    var mVideoRepository: VideoDao? = null
    @JvmField
    var binding: VideoListBinding? = null
    @JvmField
    var adapter: VideoSectionAdapter? = null
    @JvmField
    var tags: List<String>? = null
    /**
     * Derived from videoType in onViewCreated, so any code that reads it before then sees null.
     */
    @JvmField
    var screenType: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing argument leaves videoType null, which later maps to the RINGTONES_VIDEOS
            // screen type.
            videoType = arguments?.getSerializable(ARG_VIDEOTYPE) as VideoType?
            arguments?.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        /**
         * Bind to the fragment_categories_sectioned resource in the 'layout' directory
         */
        val view = inflater.inflate(R.layout.fragment_categories_sectioned, container, false)
        // The id of the first required view that is missing ends up in the exception
        var missingId = R.id.chipVideoTags
        // Each required child is looked up in turn, and missingId is moved forward just before
        // each lookup. When one lookup fails, the chain falls through holding that view's id. For
        // example, if mListView is absent, the error names mListView even though the earlier views
        // were found.
        val chipVideoTags = ViewBindings.findChildViewById<ChipViewCreator>(view, R.id.chipVideoTags)
        if (chipVideoTags != null) {
            missingId = R.id.constVideoFilters
            val constVideoFilters = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constVideoFilters)
            if (constVideoFilters != null) {
                missingId = R.id.empty_list_view
                if (ViewBindings.findChildViewById<EmptyContentView>(view, R.id.empty_list_view) != null) {
                    missingId = R.id.linearCircle
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.linearCircle) != null) {
                        missingId = R.id.mListView
                        val mListView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.mListView)
                        if (mListView != null) {
                            missingId = R.id.scrollContent
                            if (ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scrollContent) != null) {
                                missingId = R.id.searchTags
                                val searchTags = ViewBindings.findChildViewById<ImageView>(view, R.id.searchTags)
                                if (searchTags != null) {
                                    // The inflated root itself must be a CustomSwipeToRefresh; it
                                    // serves as both the binding's root and its swipe-refresh
                                    // view.
                                    val refresh = view as CustomSwipeToRefresh
                                    missingId = R.id.txtEmptyView
                                    val txtEmptyView = ViewBindings.findChildViewById<TextView>(view, R.id.txtEmptyView)
                                    if (txtEmptyView != null) {
                                        binding = VideoListBinding(refresh, chipVideoTags, constVideoFilters, mListView, searchTags, refresh, txtEmptyView)
                                        return refresh
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of that
        // id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        /**
         * Finally, clear the reference to our viewBinding
         */
        binding = null
    }

    /**
     * Runs only after onCreateView has returned, so binding is non-null here, and the !! calls
     * below depend on that.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.constVideoFilters as ConstraintLayout).visibility = View.VISIBLE
        // Sets the pull distance that triggers a refresh to 240.
        if (binding!!.swipeRefresh as CustomSwipeToRefresh? != null) (binding!!.swipeRefresh as CustomSwipeToRefresh?)?.setDistanceToTriggerSync(240)
        (binding!!.chipVideoTags as ChipViewCreator).visibility = View.VISIBLE
        (binding!!.searchTags as ImageView).visibility = View.VISIBLE

        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Maps the type to the screen type sent with requests. For example, CHATSTORY gives
        // CHAT_STORIES_VIDEOS, while null or any type not listed falls back to RINGTONES_VIDEOS.
        screenType = when (videoType) {
            VideoType.SOLSAVEL -> "RINGTONES_VIDEOS"
            VideoType.NYK -> "NOW_YOU_KNOW_VERTICAL_VIDEOS"
            VideoType.CHATSTORY -> "CHAT_STORIES_VIDEOS"
            else -> "RINGTONES_VIDEOS"
        }
        (binding!!.mListView as RecyclerView).itemAnimator = null
        // Without an activity, neither the repository nor the adapter is created, and the
        // repository observation and adapter observer below are skipped.
        val activity: FragmentActivity? = activity
        if (activity != null) {
            mVideoRepository = VideoLibrayDatabase.getDatabase(activity).alarmDao()
            binding!!
            val q = screenType
            // The adapter's activity must be set before the adapter is attached, because
            // getItemViewType and onCreateViewHolder read its lateinit activity.
            adapter = VideoSectionAdapter()
            adapter!!.activity = activity
            adapter!!.showAds = true
            adapter!!.screenType = q
            adapter!!.sections = ArrayList()
            ArrayList<String>()
            val animator: RecyclerView.ItemAnimator? = (binding!!.mListView as RecyclerView).itemAnimator
            val itemAnimator: SimpleItemAnimator? = if (animator is SimpleItemAnimator) { animator } else { null }
            if (itemAnimator != null) { itemAnimator.supportsChangeAnimations = false }
            val recycledViewPool: RecyclerView.RecycledViewPool? = (binding!!.mListView as RecyclerView).recycledViewPool
            // Type 11 covers every non-banner row of VideoSectionAdapter. A larger pool lets
            // section views that have scrolled off be reused without inflating new ones.
            if (recycledViewPool != null) {
                // Keep up to 20 scrapped section views of type 11
                recycledViewPool.setMaxRecycledViews(11, 20)
            }
            (binding!!.mListView as RecyclerView).setItemViewCacheSize(20)
            (binding!!.mListView as RecyclerView).adapter = adapter
        }
        // Called only after screenType is set, because the tag request carries it as its filter.
        loadVideoTags()

        (binding!!.searchTags as ImageView).setOnClickListener(ViewClickHandler(this, 10))

        // Pull-to-refresh and reload() construct the same callback with code 18, so both do the
        // same work.
        if (binding!!.swipeRefresh as CustomSwipeToRefresh? != null) (binding!!.swipeRefresh as CustomSwipeToRefresh?)?.setOnRefreshListener(TaggedCallback(
            this,
            18
        ))

        // The cast requires the VideoLibraryDaoImpl returned by alarmDao(); any other VideoDao
        // throws ClassCastException. Observing with viewLifecycleOwner ends the updates when the
        // view is destroyed.
        if (mVideoRepository != null) (mVideoRepository as VideoLibraryDaoImpl).getTagsByApiMethod(screenType)
            .observe(viewLifecycleOwner, FunctionObserver(ViewUpdateLambda(this, 2), 1))

        if (adapter != null) adapter!!.registerAdapterDataObserver(androidx.viewpager2.adapter.EmptyStateObserver(this, 3))
    }

    /** Reloads the tags and sections as a pull-to-refresh does. */
    fun reload() {
        TaggedCallback(this, 18).onRefresh()
    }

    fun loadVideoTags() {
        // Asks for up to 1000 tags from offset 0, filtered by screenType. The last slot holds null
        // because the user id is passed separately below.
        val videoRequestModel = POSTVideoRequest("1.62", "YOUR_APP_UUID", "JSON", "GET_VIDEO_TAGS", "English", screenType, 0, 1000, null)
        // Destructuring takes the first six components in declaration order, so filterString is
        // the screenType given above.
        val (apiVersion, appUuid, response, method, responseLang, filterString) = videoRequestModel
        // The call runs on the IO scheduler and delivers its result on the main thread, where the
        // callbacks can touch views.
        val tagRequest = ApiUtils.getSolsaVelApiService().getTagList(apiVersion, appUuid, response, method, PreferenceStore(activity).userId, responseLang, filterString, "primary_tags").subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val observed = tagRequest.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // Success and failure each run their own ViewUpdateLambda side effect before the
        // ResultObserver subscriber receives the outcome.
        val mapped = observed.doOnSuccess(TaggedCallback(ViewUpdateLambda(this, 0), 19))
        mapped.doOnError(TaggedCallback(ViewUpdateLambda(this, 1), 20)).subscribe(
            ResultObserver(
                this,
                14
            )
        )
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Only the change to visible is reported, and only while the fragment is attached to an
        // activity.
        if (menuVisible) {
            val activity: Activity? = activity
            if (activity != null) {
                (activity.application as DialerApplication).trackScreen(screenType, VideoListFragment::class.java.simpleName)
                try {
                    // api call
                    val parameters = JSONObject()
                    // With a null videoType the value is null, and org.json's put then removes the
                    // key, so the event carries no screen_name.
                    parameters.put("screen_name", videoType?.value)
                    Repositories.getInstance().postApiEvent(activity, "screen_view", parameters)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        /**
         * Bundle keys for the arguments read in onCreate.
         */
        private const val ARG_VIDEOTYPE = "arg_videotype"
        private const val ARG_PARAM2 = "param2"
    }
}
