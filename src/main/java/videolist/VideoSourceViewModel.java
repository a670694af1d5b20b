/*
 * ViewModel exposing one videos MutableLiveData, created on the first getVideos call and returned
 * as the same object after.
 */
package videolist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class VideoSourceViewModel extends ViewModel {
    public MutableLiveData videos;

    public final MutableLiveData getVideos() {
        if (this.videos == null) {
            this.videos = new MutableLiveData();
        }
        return this.videos;
    }
}
