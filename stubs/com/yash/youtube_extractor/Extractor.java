// Stand-in for the YouTube extractor com.yash.youtube_extractor.Extractor (not served). YouTube is
// out of reach here, so an extraction ends in Callback.onError on the main thread, as the library
// reports a failed extraction.
package com.yash.youtube_extractor;

import android.os.Handler;
import android.os.Looper;
import com.yash.youtube_extractor.exceptions.ExtractionException;
import com.yash.youtube_extractor.models.VideoDetails;

public class Extractor {
    public interface Callback {
        void onSuccess(VideoDetails videoDetails);

        void onError(ExtractionException e);
    }

    public void extract(String videoId, Callback callback) {
        new Thread(() -> a(this, videoId, callback), "youtube-extractor").start();
    }

    /** The extraction task, run off the main thread. */
    public static void a(Extractor extractor, String videoId, Callback callback) {
        ExtractionException e = new ExtractionException("Could not reach YouTube for video " + videoId);
        new Handler(Looper.getMainLooper()).post(() -> b(callback, e));
    }

    /** Delivers a failure. */
    public static void b(Callback callback, ExtractionException e) {
        callback.onError(e);
    }

    /** Delivers a result. */
    public static void c(Callback callback, VideoDetails details) {
        callback.onSuccess(details);
    }
}
