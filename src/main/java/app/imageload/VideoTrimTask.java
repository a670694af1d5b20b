/*
 * Runnable that either reports an output file already marked as done or starts trimming a video.
 * If the shared flag is set, the callback gets the output file's path as a Uri. Otherwise the
 * input Uri is resolved to a file path and passed, with the start and end times and the callback,
 * to trimVideoAsync. A path that can't be resolved, or an exception while starting the trim, is
 * posted to the main thread as onFailure.
 */
package app.imageload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.work.c0_2;

import app.media.UriPathResolver;

import java.io.File;

import app.trim.TrimCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class VideoTrimTask implements Runnable {
    public VideoTrimTask(Ref.BooleanRef result, TrimCallback callback, File outputFile, Context context, Uri inputUri, long startMs, long endMs) {
        this.result = result;
        this.callback = callback;
        this.outputFile = outputFile;
        this.context = context;
        this.inputUri = inputUri;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final void run() {
        Context context = this.context;
        long j = this.startMs;
        long j2 = this.endMs;
        TrimCallback trimCallback = this.callback;
        Intrinsics.checkNotNullParameter(trimCallback, "$callback");
        File file = this.outputFile;
        Intrinsics.checkNotNullParameter(file, "$outputTrimmedVideoFile");
        Uri uri = this.inputUri;
        Intrinsics.checkNotNullParameter(uri, "$inputVideoUri");
        // A set flag skips trimming, and the callback gets the existing output on the current
        // thread rather than the main thread.
        if (this.result.element) {
            trimCallback.onResult(Uri.parse(file.getAbsolutePath()));
            return;
        }
        try {
            String resolvePath = UriPathResolver.resolvePath(context, uri);
            // If the Uri has no file path, the callback is told the trim failed, on the main
            // thread as the trim itself tells it. It is also told when trimming throws below.
            if (resolvePath == null) {
                new Handler(Looper.getMainLooper()).post(() -> trimCallback.onFailure("Error trimming video"));
                return;
            }
            // The start and end times are passed on unchanged, and the callback goes with them, so
            // results come from the trim itself.
            c0_2.Companion.trimVideoAsync(context, resolvePath, file, j, j2, trimCallback);
        } catch (Exception e) {
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(() -> trimCallback.onFailure("Error trimming video"));
        }
    }

    /**
     * Shared flag, read once at the start of run().
     */
    public final Ref.BooleanRef result;
    public final TrimCallback callback;
    public final File outputFile;
    public final Context context;
    public final Uri inputUri;
    public final long startMs;
    public final long endMs;
}
