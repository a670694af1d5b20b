/*
 * Paging boundary callback whose kind chooses the view model it serves. Kind 0 casts the source to
 * VideoListViewModel and, when the local list loads empty, fetches videos from the remote API
 * using that model's request fields, search query and language, passing the result to an r_2
 * callback on the main thread. Any other kind casts the source to VideoListViewModel3 and calls
 * loadVideos both when the list is empty and when its last item loads. Items loaded at the front
 * start no work.
 */
package app.videolist;

import androidx.fragment.app.r_2;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.remote.SubscribeNewResponseKt;
import androidx.paging.PagedList;
import videolist.BaseViewModel;
import videolist.VideoListViewModel3;

public final class VideoBoundaryCallback extends PagedList.BoundaryCallback {

    /**
     * 0 expects a VideoListViewModel source and anything else a VideoListViewModel3; any other
     * source fails the cast.
     */
    public final int kind;
    public VideoBoundaryCallback(BaseViewModel baseViewModel, int kind) {
        this.kind = kind;
        this.source = baseViewModel;
    }

    @Override
    public final void onItemAtEndLoaded(Object obj) {
        switch (kind) {
            case 0:
                VideoBean videoBean = (VideoBean) obj;
                yo.k.f(videoBean, "itemAtEnd");
                return;
            default:
                yo.k.f((VideoBean) obj, "itemAtEnd");
                ((VideoListViewModel3) source).loadVideos();
                return;
        }
    }

    public final BaseViewModel source;

    @Override
    public final void onItemAtFrontLoaded(Object obj) {
        switch (kind) {
            case 0:
                VideoBean videoBean = (VideoBean) obj;
                yo.k.f(videoBean, "itemAtFront");
                return;
            default:
                yo.k.f((VideoBean) obj, "itemAtFront");
                return;
        }
    }

    @Override
    public final void onZeroItemsLoaded() {
        switch (kind) {
            case 0:
                VideoListViewModel videoListViewModel = (VideoListViewModel) source;
                // Each request field is sent as null when the model has no request; the network
                // call is subscribed on the io scheduler.
                io.reactivex.Single singleObserveOn = ApiUtils.getSolsaVelApiService().getVideoList(videoListViewModel.request != null ? videoListViewModel.request.getVERSION() : null,
                        videoListViewModel.request != null ? videoListViewModel.request.getAPIKEY():null,
                        videoListViewModel.request != null ? videoListViewModel.request.getENCODING():null,
                         videoListViewModel.request != null ?videoListViewModel.request.getMETHOD():null,
                         videoListViewModel.request != null ? videoListViewModel.request.getVideo_language():null,
                        videoListViewModel.request != null ? videoListViewModel.request.getVideo_api_method():null,
                        videoListViewModel.request != null ? videoListViewModel.request.getUSERID():null,
                        videoListViewModel.request != null ? videoListViewModel.request.getStart_from():null,
                        videoListViewModel.request != null ? videoListViewModel.request.getMax_results():null,
                        videoListViewModel.searchQuery,videoListViewModel.language).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                // Results are observed on the main thread and handed to r_2, built with the view
                // model and option 11.
                SubscribeNewResponseKt.subscribeNewResponse(singleObserveOn.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), new r_2(videoListViewModel,11));
                return;
            default:
                ((VideoListViewModel3) source).loadVideos();
                return;
        }
    }
}
