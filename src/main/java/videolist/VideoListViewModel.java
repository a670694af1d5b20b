/*
 * Video list ViewModel in two forms: the no-argument one is the shared instance reached through
 * scopeLazy, and the context one takes its dao from the video database and builds paged LiveData
 * over a SourceFactory for the given request type.
 */
package videolist;

import android.content.Context;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.model.POSTVideoRequest;
import app.dao.VideoDao;
import datasource.SourceFactory;
import app.ui.VideoBeanDiffCallback;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class VideoListViewModel extends BaseViewModel {
    public static final Lazy<VideoListViewModel> scopeLazy = LazyKt.lazy(SingletonProvider.holderProvider);
    public final MutableLiveData videos = new MutableLiveData();
    /** Serializes the construction of paged instances (LikedVideosFragment). */
    public static final Object lock = new Object();


    /**
     * Null in the shared instance and whenever context is null or getDatabase returns null.
     */
    public final VideoDao dao;

    public final androidx.lifecycle.LiveData pagedList;

    public final SourceFactory pager;

    public static final VideoBeanDiffCallback diffCallback = new VideoBeanDiffCallback(18);


    /**
     * The shared instance (ViewModelHolder): it carries only the videos live data, with no dao or
     * paged list.
     */
    public VideoListViewModel() {
        dao = null;
        pagedList = null;
        pager = null;
    }

    public VideoListViewModel(Context context, POSTVideoRequest type) {
        VideoLibrayDatabase instance;
        // A null context leaves the dao null, but the pager and paged list are still built.
        if (context != null) {
            instance = VideoLibrayDatabase.getDatabase(context);
        } else {
            instance = null;
        }
        dao = instance != null ? instance.alarmDao() : null;

        pager = new SourceFactory(
                new androidx.fragment.app.r_2(this, 29),
                new DispatchLambda(type, 0)
        );

        MutableLiveData retry = new MutableLiveData();
        MutableLiveData empty = new MutableLiveData();
        // Page size, prefetch and first load are all 1000, so the first load asks for 1000 items
        // and, with the prefetch distance equal to that, the next page is requested almost as soon
        // as items are read.
        androidx.paging.PagedList.Config config = new androidx.paging.PagedList.Config.Builder().setPageSize(1000).setPrefetchDistance(1_000).setInitialLoadSizeHint(1_000).setEnablePlaceholders(true).build();
        androidx.lifecycle.LiveData build = (androidx.lifecycle.LiveData) new androidx.paging.LivePagedListBuilder(pager, config).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        pagedList = build;
    }
}
