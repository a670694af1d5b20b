/*
 * Builds the paging pipeline for the video list screen: a VideoAdapter set up for resized posters,
 * likes and slide animations, and, when a dao is given, a LiveData paged list read from a
 * VideoLibraryQuery. A kind-0 VideoBoundaryCallback fetches from the API when the local list comes
 * back empty.
 */
package app.videolist;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.dialer.ui.base.BaseActivity;
import app.dao.VideoDao;
import androidx.paging.LivePagedListBuilder;
import app.types.VideoType;
import com.aldevan.solsavel.model.POSTVideoRequest;
import com.aldevan.solsavel.ringtone.R;
import videolist.BaseViewModel;
import androidx.paging.PagedList;

import java.util.ArrayList;

public final class VideoListViewModel extends BaseViewModel {

    public final VideoAdapter videoAdapter;
    public final String tagFilter;
    public LiveData pagedList;
    public VideoType category;
    public String language;
    public POSTVideoRequest request;
    public VideoLibraryQuery videoSource;
    public String searchQuery;
    public final VideoDao dao;
    public final BaseActivity context;

    public VideoListViewModel(VideoDao videoDao, BaseActivity context, POSTVideoRequest request, String language, VideoType category, String primaryTag) {
        LiveData liveList;
        this.dao = videoDao;
        this.context = context;
        this.request = request;
        this.language = language;
        searchQuery = null;
        this.category = category;
        tagFilter = primaryTag;
        new MediatorLiveData();
        // Pages of 20 items, loading begins 2 items before the end, the first load asks for 20,
        // and without placeholders unloaded rows are not counted.
        PagedList.Config pagingConfig = new PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(2).setInitialLoadSizeHint(20).setEnablePlaceholders(false).build();
        VideoAdapter videoAdapter = new VideoAdapter(VideoAdapter.DIFF_CALLBACK);
        videoAdapter.context = context;
        // These adapter fields must be set here, before the adapter binds any row.
        videoAdapter.resizePosters = true;
        videoAdapter.showLikes = true;
        new ArrayList();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in);
        yo.k.e(animation, "loadAnimation(...)");
        videoAdapter.slideIn = animation;
        Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.slide_out);
        yo.k.e(animation2, "loadAnimation(...)");
        videoAdapter.slideOut = animation2;
        this.videoAdapter = videoAdapter;
        new MutableLiveData();
        // Without a dao, pagedList stays null and nothing is loaded.
        if (videoDao != null) {
            // searchQuery, null at this point, fills the factory's primary-tag slot and language
            // fills its secondary-tag slot.
            this.videoSource = new VideoLibraryQuery(videoDao, this.category, searchQuery, this.language);
            // Kind 0 makes the callback treat this model as a VideoListViewModel and read its
            // request, searchQuery and language.
            VideoBoundaryCallback videoBoundaryCallback = new VideoBoundaryCallback(this, 0);
            LivePagedListBuilder listBuilder = new LivePagedListBuilder(this.videoSource, pagingConfig).setBoundaryCallback(videoBoundaryCallback);

            liveList = (LiveData) listBuilder.build();
            this.pagedList = liveList;
        }
    }
}
