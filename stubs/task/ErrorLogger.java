// Stand-in for com.hw.photomovie.model.PhotoData.OnDataLoadListener (PhotoMovie library, not
// served): what a photo's loader calls back.
package task;

import android.graphics.Bitmap;

import queue.TaskQueue;

public abstract class ErrorLogger {
    public void onRelease(TaskQueue queue) {
    }

    public void onBitmapLoaded(TaskQueue queue, Bitmap bitmap) {
    }
}
