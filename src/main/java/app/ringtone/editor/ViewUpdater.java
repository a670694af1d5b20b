/*
 * Each run casts host.owner to AudioEditorDialog, so the task's owner must be that dialog. The
 * visibility changes and the waveform setup only touch views that onCreateDialog has already
 * bound.
 */
package app.ringtone.editor;

import android.view.View;

import app.ui2.BackgroundTask;
import com.ringdroid.soundfile.SoundFile;

/**
 * Updates the editor dialog's views: modes 0 to 2 show the main controls again,
 * any other mode loads the sound file into the waveform.
 */
public final class ViewUpdater implements Runnable {

    public final BackgroundTask host;
    public final int mode;

    public ViewUpdater(BackgroundTask host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                AudioEditorDialog loader = (AudioEditorDialog) host.owner;
                loader.progressLayout.setVisibility(View.GONE);
                loader.mainLayout.setVisibility(View.VISIBLE);
                loader.audioSelectLayout.setVisibility(View.VISIBLE);
                loader.addMusicButton.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                AudioEditorDialog loader = (AudioEditorDialog) host.owner;
                loader.progressLayout.setVisibility(View.GONE);
                loader.mainLayout.setVisibility(View.VISIBLE);
                loader.audioSelectLayout.setVisibility(View.VISIBLE);
                loader.addMusicButton.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                AudioEditorDialog loader = (AudioEditorDialog) host.owner;
                loader.progressLayout.setVisibility(View.GONE);
                loader.mainLayout.setVisibility(View.VISIBLE);
                loader.audioSelectLayout.setVisibility(View.VISIBLE);
                loader.addMusicButton.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                AudioEditorDialog loader = (AudioEditorDialog) host.owner;
                SoundFile sf = loader.soundFile;
                loader.waveformView.setVisibility(View.VISIBLE);
                loader.waveformView.setSoundFile(sf);
                loader.waveformView.recomputeHeights(loader.density);
                loader.maxPosition = loader.waveformView.maxPos();
                // Drag, scroll and fling state is cleared so that updateDisplay does not carry
                // motion over from a previous sound.
                loader.isDragging = false;
                loader.scrollOffset = 0;
                loader.targetOffset = 0;
                loader.flingVelocity = 0;
                loader.startPos = loader.waveformView.secondsToPixels(0.0);
                // The default selection covers the first 15 seconds, clipped to the waveform's
                // last pixel: for a 10-second sound, endPos becomes maxPosition.
                loader.endPos = loader.waveformView.secondsToPixels(15.0);
                if (loader.endPos > loader.maxPosition) {
                    loader.endPos = loader.maxPosition;
                }
                loader.updateDisplay();
                break;
            }
        }
    }
}
