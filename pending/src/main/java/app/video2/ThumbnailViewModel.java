package app.video2;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.j0_2;

public class ThumbnailViewModel extends c1_2 {
    public j0_2 liveData;

    /**
     * Created on the first call and reused on every later call.
     */
    public final j0_2 getLiveData() {
        if (this.liveData == null) {
            this.liveData = new j0_2();
        }
        return this.liveData;
    }
}
