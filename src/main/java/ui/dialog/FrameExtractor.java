/*
 * Pulls frameCount evenly spaced frames from a video URI with MediaMetadataRetriever, scales each
 * to the ThumbnailSizes cell, and posts it with the callback to the main-thread handler in
 * FrameCache. run does the work at most once per instance, then calls onFinish even when
 * extraction throws.
 */
package ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.work.g0_2;

import app.media.parse.TaggedDelegate;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FrameExtractor implements Runnable {
  public final TaggedDelegate callback;
  public final Context context;
  public final long durationMs;
  public final int frameCount;
  public final AtomicBoolean started;
  public final Uri uri;
  public Future future;
  public boolean done;
  public long startTime;


  public FrameExtractor(Context context, Uri uri, long durationMs, int frameCount, TaggedDelegate callback) {
    this.context = context;
    this.uri = uri;
    this.durationMs = durationMs;
    this.frameCount = frameCount;
    this.callback = callback;
    started = new AtomicBoolean();
  }

  @Override
  public final void run() {
    // getAndSet makes any second call to run, from any thread, return without extracting.
    boolean alreadyStarted = started.getAndSet(true);
    if (alreadyStarted) {
      return;
    }
    try {
      DialogSupport.current.set(null);
      extractFrames();
    } finally {
      onFinish();
    }
  }

  public final void onFinish() {
  }

  public final void extractFrames() {
    int count = frameCount;
    Bitmap frame;
    long stepMs;
    int padding;
    long i;
    try {
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      try {
      // 2 is MediaMetadataRetriever.OPTION_CLOSEST_SYNC, the sync frame nearest the requested
      // time.
      int frameMode = 2;
      retriever.setDataSource(context, uri);
      // The first frame is at 0 and the last at durationMs: 9000 ms and 10 frames give a 1000 ms
      // step and times from 0 to 9,000,000 µs. A frameCount of 1 divides by zero, and the outer
      // catch logs that with nothing posted.
      stepMs = durationMs / (count - 1);
      padding = ThumbnailSizes.padding;
      for (i = 0L; i < count; i++) {

        long timeUs = i * stepMs * 1000L;
        frame = retriever.getFrameAtTime(timeUs, frameMode);
        if (frame != null) {
          try {
            int cellWidth = ThumbnailSizes.cellWidth;
            int thumbHeight = ThumbnailSizes.thumbHeight;
            // If scaling throws, frame keeps the unscaled bitmap, which is still posted.
            frame = Bitmap.createScaledBitmap(frame, cellWidth, thumbHeight, false);
          } catch (Throwable err) {
            err.printStackTrace();
          }
          if (frame != null) {
            int taskKind = 20;
            long delayMs = 0L;
            Runnable runnable = new g0_2(taskKind, callback, frame);
            FrameCache.handler.postDelayed(runnable, delayMs);
          }
        }
      }
      } finally {
        // release runs in finally so the retriever is freed even when a frame fails mid-loop.
        retriever.release();
      }
    } catch (Throwable err) {
      // Any failure, setDataSource included, is logged and ends the extraction; the frames
      // already posted stay.
      err.printStackTrace();
    }
  }

}
