package app.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.util.Locale;

/**
 * Time helpers of the video trimmer: "HH:mm:ss" texts for the range labels and for ffmpeg's
 * -ss/-t arguments, and a video's length read from its file.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** 75 gives "00:01:15". */
    public static String format(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /** Milliseconds as "HH:mm:ss"; 75500 gives "00:01:15". */
    public static String formatTime(long millis) {
        return format((int) (millis / 1000L));
    }

    public static String formatDuration(long millis) {
        return formatTime(millis);
    }

    /** The video's length in seconds; 0 when it can't be read. */
    public static long getDuration(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return millis == null ? 0L : Long.parseLong(millis) / 1000L;
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Reads the picked video's length, as getDuration. */
    public static long setVideoUri(Context context, Uri uri) {
        return getDuration(context, uri);
    }

    /**
     * The text of the shortest allowed trim. The callers name no minimum (their trim check always
     * passes), so it is empty.
     */
    public static String getMinDurationText() {
        return "";
    }
}
