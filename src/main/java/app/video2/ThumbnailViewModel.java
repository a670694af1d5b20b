/*
 * ViewModel holding one MutableLiveData, created on the first getLiveData call and returned
 * unchanged on every later call.
 */
package app.video2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class ThumbnailViewModel extends ViewModel {
    public MutableLiveData liveData;

    public final MutableLiveData getLiveData() {
        if (this.liveData == null) {
            this.liveData = new MutableLiveData();
        }
        return this.liveData;
    }
}
