/*
 * Runs UI updates for a BackgroundTask whose target is an AudioTrimDialog, and the mode picks the
 * update. Modes 0, 1 and 2 do the same thing: hide the progress layout and show the main, audio
 * select and add music views. Any other mode loads the static sound file into the waveform view,
 * resets scrolling and places the trim markers at a default selection.
 */
package app.ringtone.editor;

import android.view.View;

import com.ringdroid.soundfile.SoundFile;
import app.ui2.BackgroundTask;

/**
 * The task's target must hold an AudioTrimDialog, or the cast in each branch throws.
 */
public final class PlayerUiRunnable implements Runnable {
    public final int mode;
    public final BackgroundTask target;

    public PlayerUiRunnable(BackgroundTask waveformLoaderThread, int mode) {
        this.mode = mode;
        this.target = waveformLoaderThread;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BackgroundTask waveformLoaderThread = this.target;
                ((AudioTrimDialog) waveformLoaderThread.target).progressLayout.setVisibility(View.GONE);
                ((AudioTrimDialog) waveformLoaderThread.target).mainLayout.setVisibility(View.VISIBLE);
                ((AudioTrimDialog) waveformLoaderThread.target).audioSelectLayout.setVisibility(View.VISIBLE);
                ((AudioTrimDialog) waveformLoaderThread.target).addMusicButton.setVisibility(View.VISIBLE);
                return;
            case 1:
                BackgroundTask waveformLoaderThread2 = this.target;
                ((AudioTrimDialog) waveformLoaderThread2.target).progressLayout.setVisibility(View.GONE);
                ((AudioTrimDialog) waveformLoaderThread2.target).mainLayout.setVisibility(View.VISIBLE);
                ((AudioTrimDialog) waveformLoaderThread2.target).audioSelectLayout.setVisibility(View.VISIBLE);
                ((AudioTrimDialog) waveformLoaderThread2.target).addMusicButton.setVisibility(View.VISIBLE);
                return;
            case 2:
                BackgroundTask waveformLoaderThread3 = this.target;
                ((AudioTrimDialog) waveformLoaderThread3.target).progressLayout.setVisibility(View.GONE);
                ((AudioTrimDialog) waveformLoaderThread3.target).mainLayout.setVisibility(View.VISIBLE);
                ((AudioTrimDialog) waveformLoaderThread3.target).audioSelectLayout.setVisibility(View.VISIBLE);
                ((AudioTrimDialog) waveformLoaderThread3.target).addMusicButton.setVisibility(View.VISIBLE);
                return;
            default:
                AudioTrimDialog audioTrimmerFragment = (AudioTrimDialog) this.target.target;
                SoundFile soundFile = AudioTrimDialog.soundFile;
                audioTrimmerFragment.waveformView.setVisibility(View.VISIBLE);
                audioTrimmerFragment.waveformView.setSoundFile(soundFile);
                // The waveform receives the sound file and the dialog's density before maxPos is
                // read into maxPosition, which then bounds the end marker.
                audioTrimmerFragment.waveformView.recomputeHeights(audioTrimmerFragment.density);
                audioTrimmerFragment.maxPosition = audioTrimmerFragment.waveformView.maxPos();
                // Scroll state is zeroed, so the waveform starts at offset 0 with no leftover
                // velocity.
                audioTrimmerFragment.userScrolling = false;
                audioTrimmerFragment.scrollOffset = 0;
                audioTrimmerFragment.targetScroll = 0;
                audioTrimmerFragment.scrollVelocity = 0;
                // The default selection is the first 15 seconds, converted to pixels. For a 10
                // second clip, the 15 second pixel lies past maxPosition and is clamped to it.
                audioTrimmerFragment.startMarkerPos = audioTrimmerFragment.waveformView.secondsToPixels(0.0d);
                audioTrimmerFragment.endMarkerPos = audioTrimmerFragment.waveformView.secondsToPixels(15.0d);
                // the end marker cannot go past the end of the waveform
                if (audioTrimmerFragment.endMarkerPos > audioTrimmerFragment.maxPosition) {
                    audioTrimmerFragment.endMarkerPos = audioTrimmerFragment.maxPosition;
                }
                // Called last so it works with the final, clamped marker positions.
                audioTrimmerFragment.updateMarkers();
        }
    }
}
