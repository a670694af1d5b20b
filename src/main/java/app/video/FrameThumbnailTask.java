/*
 * Background task that fills a video timeline view with evenly spaced thumbnails. execute opens
 * the view's video with MediaMetadataRetriever and reads its duration. It grabs frameCount frames
 * at equal steps from the start and crops each to a thumbSize square. It then releases the
 * retriever and posts a runnable built from the view and the list to the main handler. Runtime
 * errors are printed and nothing is posted; other throwables go to the default uncaught handler.
 */
package app.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;

import app.imageload.KeyedTask;
import app.imageload.MainThread;

import com.aldevan.solsavel.videotrimmerlib.views.FrameTimeLimeView;

import java.util.ArrayList;

public final class FrameThumbnailTask extends KeyedTask {
    public final int frameCount;
    public final int thumbSize;
    public final FrameTimeLimeView view;

    public FrameThumbnailTask(FrameTimeLimeView frameTimeLimeView, int frameCount, int thumbSize) {
        super("", "");
        this.view = frameTimeLimeView;
        this.frameCount = frameCount;
        this.thumbSize = thumbSize;
    }

    @Override
    public final void execute() {
        FrameTimeLimeView frameTimeLimeView = this.view;
        try {
            ArrayList arrayList = new ArrayList();
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
            mediaMetadataRetriever.setDataSource(frameTimeLimeView.getContext(), frameTimeLimeView.videoUri);
            String durationMs = mediaMetadataRetriever.extractMetadata(9);
            Long frameStep = null;
            // The duration text is parsed as milliseconds and scaled to microseconds, the unit the
            // frame calls take. A missing duration leaves no step, so an empty list is posted.
            Long durationUs = durationMs != null ? Long.valueOf(Long.parseLong(durationMs) * 1000) : null;
            int count = this.frameCount;
            if (durationUs != null) {
                // Integer division spaces frames from time 0. For example, a 10 s video is
                // 10,000,000 us, and 8 frames give a step of 1,250,000 us, so frames fall at 0,
                // 1.25 s and so on up to 8.75 s, never at the very end. A frameCount of 0 divides
                // by zero, and the ArithmeticException is caught below, so nothing is posted.
                frameStep = Long.valueOf(durationUs.longValue() / ((long) count));
            }
            if (frameStep != null) {
                for (int index = 0; index < count; index++) {
                    Bitmap bitmap = null;
                    // From API 27 the retriever can scale while decoding; older releases decode a
                    // full-size frame.
                    if (Build.VERSION.SDK_INT >= 27) {
                        int size = this.thumbSize;
                        bitmap = VideoMediaUtils.getScaledFrame(mediaMetadataRetriever, ((long) index) * frameStep.longValue(), size, size);
                    } else {
                        bitmap = mediaMetadataRetriever.getFrameAtTime(((long) index) * frameStep.longValue(), 2);
                    }
                    // Each frame that was read is cropped and scaled to a thumbSize square. A
                    // frame that could not be read stays null and is still added, so list
                    // positions keep matching step indices.
                    if (bitmap != null) {
                        int size = this.thumbSize;
                        bitmap = ThumbnailUtils.extractThumbnail(bitmap, size, size);
                    }
                    arrayList.add(bitmap);
                }
            }
            } finally {
                // The retriever is released even when reading throws, and before anything is
                // posted.
                mediaMetadataRetriever.release();
            }
            // Zero delay still queues the runnable, so it runs on the main thread after this
            // method returns.
            MainThread.mainHandler.postDelayed(new androidx.activity.r_2(3, frameTimeLimeView, arrayList), 0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
