/*
 * Copies a chosen video into FavouriteVideoFragment state and, for clicks, decides the next step,
 * with type selecting the input. Type 0 takes a VideoBean and stores it together with its local
 * flag, its poster as the file path for local videos, its default flag and its id. Any other type
 * takes a click model, builds a fresh VideoBean from it and stores the contact list. It then
 * either sets the video as the default by trimming or downloading it, or opens contact selection
 * and clears the selection.
 */
package app.video3;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.model.videoClickModel;

import java.util.Objects;

public final class SelectedVideoObserver implements Observer {
    public final int type;
    public final FavouriteVideoFragment fragment;

    public SelectedVideoObserver(FavouriteVideoFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                VideoBean videoBean = (VideoBean) obj;
                FavouriteVideoFragment owner = this.fragment;
                if (videoBean != null) {
                    owner.video = videoBean;
                    // The assignment inside the condition always updates isLocalVideo; filePath
                    // changes only for local videos.
                    if (owner.isLocalVideo = videoBean.isLocalVideo) {
                        owner.filePath = videoBean.poster;
                    }
                    owner.isLoading = videoBean.isforDefaultVideo;
                    owner.uniqId = videoBean.uniq_id;
                    return;
                }
                return;
            default:
                videoClickModel videoClickModel = (videoClickModel) obj;
                FavouriteVideoFragment host = this.fragment;
                if (videoClickModel != null) {
                    String videoUrl = videoClickModel.getVideoUrl();
                    host.uniqId = videoClickModel.getUniqID();
                    host.video = new VideoBean();
                    host.video.name = videoClickModel.getName();
                    host.video.category = videoClickModel.getCategory();
                    host.video.uniq_id = host.uniqId;
                    // The contact list must be non-null, because its length is read below.
                    host.contactList = videoClickModel.getContactLst();
                    host.isLocalVideo = videoClickModel.isForLocal();
                    host.isLoading = videoClickModel.getIsforDefaultVideo();
                    // A local video keeps its URL as the poster, while a remote one keeps it as
                    // the HLS link.
                    if (host.isLocalVideo) {
                        host.video.poster = videoUrl;
                    } else {
                        host.video.hls_link = videoUrl;
                    }
                    String[] strArr = host.contactList;
                    // An empty list, a blank first entry or "DEFAULT" in any case means
                    // set-as-default. Local videos go to the trimmer, remote ones are downloaded,
                    // and a remote click without a URL shows a toast while an activity is attached.
                    if (strArr.length <= 0 || strArr[0].equalsIgnoreCase("") || host.contactList[0].equalsIgnoreCase("DEFAULT")) {
                        if (host.isLocalVideo) {
                            host.openTrimmer(videoUrl, videoClickModel.isForMerge());
                            return;
                        } else if (videoUrl != null && host.getActivity() != null) {
                            host.downloadVideo(videoUrl, host.uniqId);
                            return;
                        } else {
                            if (host.getActivity() != null) {
                                // Duration 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(host.getActivity(), "Something went wrong, try again later", 0).show();
                            }
                            return;
                        }
                    }
                    host.openSelectContacts();
                    MutableLiveData selection = host.viewModel.selection;
                    Objects.requireNonNull(selection);
                    // After contact selection opens, the selection is reset to null.
                    selection.setValue(null);
                    return;
                }
                return;
        }
    }
}
