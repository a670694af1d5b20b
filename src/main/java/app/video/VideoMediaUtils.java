/*
 * Static helpers that each wrap a single platform call. They cover scaled frame retrieval,
 * building a DelegateLastClassLoader, and the flags that let activities show over the lock screen
 * and turn the screen on.
 */
package app.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.aldevan.solsavel.incallui.Splashscreen;
import com.aldevan.solsavel.view.calendarevents.VideoAlarmActivity;

import dalvik.system.DelegateLastClassLoader;

public abstract class VideoMediaUtils {
    public static Bitmap getScaledFrame(MediaMetadataRetriever mediaMetadataRetriever, long timeUs, int width, int height) {
        // The time is in microseconds, and the option value 2 is the same one the unscaled path in
        // FrameThumbnailTask passes.
        return mediaMetadataRetriever.getScaledFrameAtTime(timeUs, 2, width, height);
    }

    public static DelegateLastClassLoader createDelegateLoader(ClassLoader classLoader, String str) {
        // The argument order swaps: str becomes the dex path and classLoader the parent, which a
        // delegate-last loader searches after its own path for application classes.
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static void doNothing() {
    }

    public static void showActivityOverLock(Activity activity) {
        // setShowWhenLocked and setTurnScreenOn exist only from API 27, so callers must check the
        // SDK level before using these helpers.
        activity.setShowWhenLocked(true);
    }

    public static void showSplashOverLock(Splashscreen splashscreen) {
        splashscreen.setShowWhenLocked(true);
    }

    public static void showAlarmOverLock(VideoAlarmActivity videoAlarmActivity) {
        videoAlarmActivity.setShowWhenLocked(true);
    }

    public static void turnOnSplashScreen(Splashscreen splashscreen) {
        splashscreen.setTurnScreenOn(true);
    }

    public static void turnOnAlarmScreen(VideoAlarmActivity videoAlarmActivity) {
        videoAlarmActivity.setTurnScreenOn(true);
    }
}
