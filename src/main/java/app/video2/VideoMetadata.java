/*
 * Opens a video file with MediaMetadataRetriever once, in the constructor, to read its display
 * size, then reuses the same retriever for thumbnails.
 */
package app.video2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

public final class VideoMetadata {
    public float height;
    public final String path;
    public final MediaMetadataRetriever retriever;
    public float width;

    public VideoMetadata(String videoPath) {
        this.path = videoPath;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        this.retriever = mediaMetadataRetriever;
        // setDataSource is outside the try, so a path the retriever can't open makes the
        // constructor throw.
        mediaMetadataRetriever.setDataSource(videoPath);
        this.width = 0.0f;
        this.height = 0.0f;
        try {
            // Keys 19, 18 and 24 are the retriever's video height, width and rotation; a missing
            // height or width makes parseInt throw, which is caught below, and any size not yet
            // read stays 0.
            this.height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(19));
            this.width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(18));
            String rotationText = mediaMetadataRetriever.extractMetadata(24);
            int rotation = rotationText == null ? 0 : Integer.parseInt(rotationText);
            // A rotated video swaps its width and height.
            if (rotation == 90 || rotation == 270) {
                // For example, a 1920 by 1080 video stored with rotation 90 reports width 1080 and
                // height 1920.
                float previousWidth = this.width;
                this.width = this.height;
                this.height = previousWidth;
            }
        } catch (Exception e) {
            Log.e("VIDEO_TRIMMER ::", "EXC: " + new Exception(this.path));
        }
    }

    public final Bitmap getThumbnail() {
        try {
            // Option 2 is OPTION_CLOSEST_SYNC, the sync frame nearest to time 0; any failure
            // returns null.
            return this.retriever.getFrameAtTime(0, 2);
        } catch (Exception e) {
            Log.e("VIDEO_TRIMMER ::", "EXCthumbnail: " + e.toString());
            return null;
        }
    }
}
