/*
 * Runs a video trim for a VideoTrimmerView as a KeyedTask. execute() reads the view's source URI,
 * destination file, start and end positions, duration and trim options at the moment it runs, and
 * hands them to c0_2.trimVideoToFile. Any failure is caught and only printed, so callers never see
 * an exception.
 */
package app.gallery;

import android.content.Context;
import android.net.Uri;
import android.system.ErrnoException;

import androidx.work.c0_2;

import app.imageload.KeyedTask;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView;

import java.io.File;

import app.trim.TrimCallback;

import kotlin.jvm.internal.Intrinsics;

public final class TrimTask extends KeyedTask {

    public final VideoTrimmerView view;

    public TrimTask(VideoTrimmerView videoTrimmerView) {
        super(null, null);
        this.view = videoTrimmerView;
    }

    @Override // app.imageload.KeyedTask
    public final void execute() {
        VideoTrimmerView videoTrimmerView = this.view;
        try {
            // Never runs; keeps the ErrnoException handler below legal.
            if (false) {
                throw (ErrnoException) null;
            }
            Context context = videoTrimmerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            Uri uri = videoTrimmerView.videoUri;
            // A null URI here, or null options below, throws and lands in the Throwable handler,
            // as does a missing dstFile.
            Intrinsics.checkNotNull(uri);
            File file = videoTrimmerView.dstFile;
            // An unset destination file aborts the trim through the uninitialized-property
            // exception rather than passing null on.
            if (file != null) {
                long startMs = videoTrimmerView.startPosition;
                long endMs = videoTrimmerView.endPosition;
                long durationMs = videoTrimmerView.durationMs;
                TrimCallback options = videoTrimmerView.trimOptions;
                Intrinsics.checkNotNull(options);
                c0_2.trimVideoToFile(context, uri, file, startMs, endMs, durationMs, options, null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dstFile");
                throw null;
            }
        } catch (ErrnoException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
