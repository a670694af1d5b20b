/*
 * A view model exposing a paged video list built from a local VideoDao query with a boundary
 * callback. The DAO is resolved during construction, and construction fails if it is null.
 * loadVideos sends at most one remote list request, subscribed on the io scheduler, with results
 * handed to DispatchLambda(this, 1) on the main thread. updateFilter and put change the keyword
 * and language, reset the page, and invalidate the current data source so the list reloads.
 */
package videolist

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.DispatchFunction
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
import com.aldevan.solsavel.model.POSTVideoRequest
import com.aldevan.solsavel.model.VideoBean
import com.aldevan.solsavel.remote.ApiService
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.subscribeNewResponse
import app.dao.VideoDao
import app.videolist.VideoBoundaryCallback
import app.videolist.VideoLibraryQuery
import app.types.VideoType

class VideoListViewModel3(
    activity: FragmentActivity,
    private val request: POSTVideoRequest,
    language: String?,
    dataSource: VideoType
) : BaseViewModel() {
    val context: Context = activity
    private var keyword: String? = null
    private var language: String? = language
    @JvmField val lazySource: Lazy<VideoDao?>
    private val libraryQuery: VideoLibraryQuery
    /**
     * loadVideos sends a request only while this is false, and it sets the flag before sending.
     */
    @JvmField var loadRequested = false
    /**
     * This value is sent as the request's page parameter, and updateFilter resets it to 0.
     */
    @JvmField var pageIndex = 0
    val pagedVideos: LiveData<PagedList<VideoBean>>

    fun loadVideos() {
        if (!loadRequested) {
            loadRequested = true
            val apiService: ApiService = ApiUtils.getSolsaVelApiService()
            val videoRequest = request
            subscribeNewResponse(
                (
                    apiService.getVideoList(
                        videoRequest.VERSION, videoRequest.APIKEY, videoRequest.ENCODING, videoRequest.METHOD, videoRequest.video_language, videoRequest.video_api_method, videoRequest.USERID, pageIndex,
                        videoRequest.max_results, keyword, language
                    ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ), DispatchLambda(this, 1)
            )
        }
    }

    val videoPagedList: LiveData<PagedList<VideoBean>>
        get() = pagedVideos

    fun updateFilter(keyword2: String?, language2: String?) {
        var keyword2 = keyword2
        // Blank strings become null, so updateFilter("", "hi") yields keyword null and language
        // "hi".
        if (keyword2 == null || keyword2.length <= 0) {
            keyword2 = null
        }
        var language2 = language2
        if (language2 == null || language2.length <= 0) {
            language2 = null
        }
        this.keyword = keyword2
        this.language = language2
        pageIndex = 0
        libraryQuery.primaryTag = keyword2
        libraryQuery.secondaryTag = language2
        // Invalidating the current data source makes the paged list reload with the new filter
        val pagedList = pagedVideos.value
        // If no list has been emitted yet, nothing is invalidated. The query already carries the
        // new tags for its first load.
        val dataSource = pagedList?.dataSource
        dataSource?.invalidate()
    }

    /**
     * The grid's search text and checked chips (VideoGridFragment): the text is the keyword, matched
     * against both tag columns, and the first checked chip the second tag, matched against
     * primary_tags. screenTag only names the list the request came from.
     */
    fun put(query: String?, screenTag: String?, tags: List<String?>) {
        // An empty or all-null tag list clears the language.
        updateFilter(query, tags.firstOrNull { it != null })
    }

    init {
        lazySource = lazy(DispatchFunction(this, 25) as () -> VideoDao?)
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        // Pages hold 50 items, the initial load is 50, loading is prefetched 4 items ahead, and
        // placeholders are enabled.
        val config = PagedList.Config.Builder().setPageSize(50).setPrefetchDistance(4).setInitialLoadSizeHint(50).setEnablePlaceholders(true).build()
        // Reading value forces the lazy DAO now, during construction.
        val videoDao = lazySource.value
        if (videoDao != null) {
            // Keyword is still null here, and language is the constructor argument.
            this.libraryQuery = VideoLibraryQuery(videoDao, dataSource, keyword, language)
            val binding = LivePagedListBuilder(libraryQuery, config).setBoundaryCallback(VideoBoundaryCallback(this, 1))
            pagedVideos = binding.build() as LiveData<PagedList<VideoBean>>
        } else {
            // A missing DAO makes the view model unconstructible.
            throw NullPointerException()
        }
    }
}
