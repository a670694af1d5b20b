/*
 * Forwards SoundFile progress to an AudioVideoMerge screen. Each report posts a ProgressUpdateTask
 * to the UI thread, stamped with the current time in milliseconds, and returns the merge's
 * isLoading flag, which DialogCancelListener clears on cancel.
 */
package app.ui2;

import com.aldevan.solsavel.view.AudioVideoMerge;

public final class MergeProgressListener implements com.ringdroid.soundfile.SoundFile.ProgressListener {
    public final AudioVideoMerge merge;

    public MergeProgressListener(AudioVideoMerge merge) {
        this.merge = merge;
    }

    @Override
    public final boolean reportProgress(double progress) {
        int i = AudioVideoMerge.NO_FLAGS;
        merge.runOnUiThread(new ProgressUpdateTask(System.nanoTime() / 1000000, merge, progress));
        return merge.isLoading;
    }
}
