/*
 * Applies a merge progress fraction to the AudioVideoMerge progress dialog on the UI thread, at
 * most once per 100 ms.
 */
package app.ui2;

import android.app.ProgressDialog;

import com.aldevan.solsavel.view.AudioVideoMerge;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressUpdateTask implements Runnable {
    public final long timeMillis;
    public final AudioVideoMerge merge;
    public final double progress;

    public ProgressUpdateTask(long timeMillis, AudioVideoMerge merge, double progress) {
        this.timeMillis = timeMillis;
        this.merge = merge;
        this.progress = progress;
    }

    @Override
    public final void run() {
        int i = AudioVideoMerge.NO_FLAGS;
        AudioVideoMerge merge = this.merge;
        Intrinsics.checkNotNullParameter(merge, "this$0");
        long loadStartTime = merge.loadStartTime;
        long timeMillis = this.timeMillis;
        // Example: loadStartTime 1000 and timeMillis 1150 give 150 > 100, so the bar updates and
        // 1150 becomes the new mark, while a task stamped 1080 is skipped. The times compared are
        // the ones stamped when each task was created.
        if (timeMillis - loadStartTime > 100) {
            ProgressDialog dialog = merge.progressDialog;
            if (dialog != null) {
                // progress is a fraction: 0.25 of max 100 sets 25, truncated toward zero.
                int max = (int) (dialog.getMax() * this.progress);
                dialog.setProgress(max);
            }
            merge.loadStartTime = timeMillis;
        }
    }
}
