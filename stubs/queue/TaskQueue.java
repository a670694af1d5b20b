// Stand-in for com.hw.photomovie.model.PhotoData (PhotoMovie library, not served): one photo of the
// slideshow. post() loads the photo's file on its executor (state 3 while loading, -1 on failure,
// else the asked state 2 or 4) and tells the callback on its handler: onBitmapLoaded with the
// bitmap, or onRelease when the file cannot be read.
package queue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.util.concurrent.Executor;

import task.ErrorLogger;

public class TaskQueue {
    public String path;
    public int kind;
    public Executor executor;
    public Handler handler;
    public Context context;
    public volatile int state;
    public volatile int pendingState;
    public Object source;
    public volatile Bitmap result;

    /** Decodes the given file path, or the photo's own path when source is not a path. */
    public static Bitmap load(TaskQueue queue, Object source) {
        String file = source instanceof String ? (String) source : queue.path;
        return file == null ? null : BitmapFactory.decodeFile(file);
    }

    public void post(int state, ErrorLogger callback) {
        pendingState = state;
        Runnable load = () -> {
            this.state = 3;
            result = load(this, source);
            Runnable deliver;
            if (result == null) {
                this.state = -1;
                deliver = () -> callback.onRelease(this);
            } else {
                if (pendingState == 2 || pendingState == 4) {
                    this.state = pendingState;
                }
                Bitmap bitmap = result;
                deliver = () -> callback.onBitmapLoaded(this, bitmap);
            }
            if (handler != null) {
                handler.post(deliver);
            } else {
                deliver.run();
            }
        };
        if (executor != null) {
            executor.execute(load);
        } else {
            load.run();
        }
    }
}
