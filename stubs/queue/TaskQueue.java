// Stand-in for com.hw.photomovie.model.PhotoData (PhotoMovie library, not served): one photo of the
// slideshow. post() decodes the photo's file on its executor and hands the bitmap (null when it
// cannot be read) to the callback on its handler.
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

    public void post(int state, ErrorLogger callback) {
        Runnable load = () -> {
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            Runnable deliver = () -> callback.onBitmapLoaded(this, bitmap);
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
