/*
 * Receives the outcome of a video extraction and drives the splash screen with it. A success that
 * carries at least one muxed stream format opens that stream's URL through
 * openVideoFromNotification. A failure, or a success without usable formats, reports an import
 * error, shows a toast and opens the next screen. An exception thrown while opening is reported
 * and leads to the next screen without a toast.
 */
package app.actions2;

import com.aldevan.solsavel.incallui.Splashscreen;
import com.yash.youtube_extractor.Extractor;
import com.yash.youtube_extractor.exceptions.ExtractionException;
import com.yash.youtube_extractor.models.Format;
import com.yash.youtube_extractor.models.StreamingData;
import com.yash.youtube_extractor.models.VideoDetails;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VideoExtractCallback implements Extractor.Callback {

    public final Splashscreen splashscreen;

    public VideoExtractCallback(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void onError(ExtractionException e) {
        String message;
        // A null exception, which onSuccess passes, reports a null message.
        if (e != null) {
            message = e.getMessage();
        } else {
            message = null;
        }
        int flag = Splashscreen.DEFAULT_FLAG;

        // The order is fixed: report the error, show the toast, then open the next screen.
        splashscreen.reportImportError("youtube_video", message, "");
        splashscreen.showImportErrorToast();
        splashscreen.openNextScreen();
    }

    @Override
    public void onSuccess(VideoDetails videoDetails) {
        StreamingData streamingData;
        List<Format> formats;
        Integer formatCount;
        // formatCount becomes null when the details, the streaming data or the format list is
        // null.
        if (videoDetails != null && (streamingData = videoDetails.getStreamingData()) != null
                && (formats = streamingData.getMuxedStreamFormats()) != null) {
            formatCount = formats.size();
        } else {
            formatCount = null;
        }

        // A missing details object, streaming data or format list, or zero muxed formats, is
        // handled like an extraction error so the splash screen still moves on.
        if (formatCount == null || formatCount == 0) {
            onError(null);
            return;
        }
        // The formats are read again rather than reused; if the count comes back null,
        // checkNotNull throws, and the catch below handles that like any other failure.
        if (formatCount > 0) {
            try {
                StreamingData currentData = videoDetails.getStreamingData();
                List<Format> currentFormats;
                Integer currentCount;
                if (currentData != null && (currentFormats = currentData.getMuxedStreamFormats()) != null) {
                    currentCount = currentFormats.size();
                } else {
                    currentCount = null;
                }

                Intrinsics.checkNotNull(currentCount);
                // Prefer the second muxed stream when there is more than one.
                if (currentCount > 1) {
                    StreamingData data = videoDetails.getStreamingData();
                    if (data != null) {
                        List<Format> muxedFormats = data.getMuxedStreamFormats();
                        if (muxedFormats != null) {
                            // With three muxed formats, for example, the one at index 1 is opened;
                            // a null format yields a null URL, which is still passed on.
                            Format format = muxedFormats.get(1);
                            String videoUrl = format != null ? format.getUrl() : null;
                            int flag = Splashscreen.DEFAULT_FLAG;
                            splashscreen.openVideoFromNotification(videoUrl, "", "youtube_video", false);
                        }
                    }
                } else {
                    StreamingData data = videoDetails.getStreamingData();
                    if (data != null) {
                        List<Format> muxedFormats = data.getMuxedStreamFormats();
                        // With exactly one format, index 0 is opened, and the size check keeps
                        // get(0) in range.
                        if (muxedFormats != null && muxedFormats.size() > 0) {
                            Format format = muxedFormats.get(0);
                            String videoUrl = format != null ? format.getUrl() : null;
                            int flag = Splashscreen.DEFAULT_FLAG;
                            splashscreen.openVideoFromNotification(videoUrl, "", "youtube_video", false);
                        }
                    }
                }
            } catch (Exception e) {
                // Failures while opening are reported, but unlike onError no toast is shown; the
                // next screen is still opened.
                String message = e.getMessage();
                int flag = Splashscreen.DEFAULT_FLAG;
                splashscreen.reportImportError("youtube_video", message, "");
                e.printStackTrace();
                splashscreen.openNextScreen();
            }
        }
    }
}
