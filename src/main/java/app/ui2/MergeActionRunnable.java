/*
 * Runs one of several actions on an AudioVideoMerge screen, chosen by the action number given at
 * construction. Actions 0 and 1 mark the start or end marker visible and make its view opaque, and
 * action 2 re-lays out the markers. Action 3 loads the sound file into the waveform view, resets
 * scroll and drag state, and places the markers at 0 and 15 seconds. Actions 4 and 5 show the same
 * no-unique-filename message, and any other value opens DialtactsActivity and finishes the screen.
 * Each view is reached through the binding, then its waveform panel, then the child view, with a
 * null check at each step. A missing binding skips only the view work; the field updates still
 * happen.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.clicks.DefaultVideoMessage;
import panels.WaveformPanel;
import app.missedcall.BannerHolder;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.view.AudioVideoMerge;
import com.ringdroid.MarkerView;
import com.ringdroid.WaveformView;

import kotlin.jvm.internal.Intrinsics;

public final class MergeActionRunnable implements Runnable {
    public final int action;
    public final AudioVideoMerge merge;

    public MergeActionRunnable(AudioVideoMerge audioVideoMerge, int action) {
        this.action = action;
        merge = audioVideoMerge;
    }

    @Override
    public final void run() {
        AudioVideoMerge audioVideoMerge = merge;
        int action = this.action;
        WaveformView waveformView = null;
        switch (action) {
            case 0:
                int i2 = AudioVideoMerge.NO_FLAGS;
                Intrinsics.checkNotNullParameter(audioVideoMerge, "this$0");
                // The flag is set before the view lookup, so the marker counts as visible even
                // when no marker view exists.
                audioVideoMerge.startMarkerVisible = true;

                WaveformPanel audioBinding = null;
                BannerHolder holder = audioVideoMerge.binding;
                if (holder != null) { audioBinding = (WaveformPanel) holder.waveformPanel; }
                View startMarker = null;
                if (audioBinding != null) { startMarker = (MarkerView) audioBinding.startMarker; }
                if (startMarker != null) { startMarker.setAlpha(1.0f);}

                return;
            case 1:
                i2 = AudioVideoMerge.NO_FLAGS;
                Intrinsics.checkNotNullParameter(audioVideoMerge, "this$0");
                // As in case 0, the flag is set even if the end marker view cannot be reached.
                audioVideoMerge.endMarkerVisible = true;

                WaveformPanel audioBinding1 = null;
                BannerHolder holder1 = audioVideoMerge.binding;
                if (holder1 != null) { audioBinding1 = (WaveformPanel) holder1.waveformPanel; }
                View endMarker = null;
                if (audioBinding1 != null) { endMarker = (MarkerView) audioBinding1.endMarker; }
                if (endMarker != null) { endMarker.setAlpha(1.0f); }

                return;
            case 2:
                i2 = AudioVideoMerge.NO_FLAGS;
                Intrinsics.checkNotNullParameter(audioVideoMerge, "this$0");
                audioVideoMerge.refreshMarkerLayout();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(audioVideoMerge, "this$0");

                WaveformPanel audioBinding2 = null;
                BannerHolder holder2 = audioVideoMerge.binding;
                if (holder2 != null) { audioBinding2 = (WaveformPanel) holder2.waveformPanel; }
                if (audioBinding2 != null) { waveformView = (WaveformView) audioBinding2.waveform; }
                if (waveformView != null) {
                    // The waveform gets the sound file first; the height recompute for the screen
                    // density and the maxPos read below use this same view afterwards.
                    waveformView.setSoundFile(audioVideoMerge.soundFile);
                }
                WaveformPanel audioBinding3 = null;
                BannerHolder holder3 = audioVideoMerge.binding;
                if (holder3 != null) { audioBinding3 = (WaveformPanel) holder3.waveformPanel; }
                WaveformView waveform = null;
                if (audioBinding3 != null) { waveform = (WaveformView) audioBinding3.waveform; }
                if (waveform != null) {
                    waveform.recomputeHeights(audioVideoMerge.density);
                }

                WaveformPanel audioBinding4 = null;
                WaveformView waveform4 = null;
                BannerHolder holder4 = audioVideoMerge.binding;
                if (holder4 != null) { audioBinding4 = (WaveformPanel) holder4.waveformPanel; }
                if (audioBinding4 != null) { waveform4 = (WaveformView) audioBinding4.waveform; }
                int i3 = 0;
                // Without a waveform view, maxPos becomes 0.
                if (waveform4 != null) { i3 = waveform4.maxPos();}
                audioVideoMerge.maxPos = i3;
                // Saved positions go back to -1, and dragging, offsets and fling velocity are
                // cleared, so no state from an earlier file carries over.
                audioVideoMerge.savedStart = -1;
                audioVideoMerge.savedEnd = -1;
                audioVideoMerge.isTouchDragging = false;
                audioVideoMerge.viewOffset = 0;
                audioVideoMerge.targetOffset = 0;
                audioVideoMerge.flingVelocity = 0;

                WaveformPanel audioBinding5 = null;
                WaveformView waveform5 = null;
                BannerHolder holder5 = audioVideoMerge.binding;
                if (holder5 != null) { audioBinding5 = (WaveformPanel) holder5.waveformPanel; }
                if (audioBinding5 != null) { waveform5 = (WaveformView) audioBinding5.waveform; }
                int i4 = 0;
                if (waveform5 != null) { i4 = waveform5.secondsToPixels(0.0d); }
                // The start marker sits at the pixel position of 0 seconds, or 0 when there is no
                // waveform view.
                audioVideoMerge.startMarkerPos = i4;

                WaveformPanel audioBinding6 = null;
                WaveformView waveform6 = null;
                BannerHolder holder6 = audioVideoMerge.binding;
                if (holder6 != null) { audioBinding6 = (WaveformPanel) holder6.waveformPanel; }
                if (audioBinding6 != null) { waveform6 = (WaveformView) audioBinding6.waveform; }
                int i6 = 0;
                if (waveform6 != null) { i6 = waveform6.secondsToPixels(15.0d); }
                // The end marker defaults to the pixel position of 15 seconds.
                audioVideoMerge.endMarkerPos = i6;

                int i7 = audioVideoMerge.endMarkerPos;
                int i8 = audioVideoMerge.maxPos;
                // The end marker is clamped for clips shorter than 15 seconds. For example, if 15
                // s maps to 900 px but maxPos is 600, endMarkerPos becomes 600.
                if (i7 > i8) {
                    audioVideoMerge.endMarkerPos = i8;
                }
                // The layout is refreshed only after both marker positions are final.
                audioVideoMerge.refreshMarkerLayout();
                return;

            case 4:
                Intrinsics.checkNotNullParameter(audioVideoMerge, "this$0");
                int noFlags = AudioVideoMerge.NO_FLAGS;
                // The Exception is created only to be passed along with the message and is never
                // thrown.
                audioVideoMerge.showMessageFromResource(R.string.no_unique_filename, new Exception());
                return;
            case 5:
                Intrinsics.checkNotNullParameter(audioVideoMerge, "this$0");
                int i10 = AudioVideoMerge.NO_FLAGS;
                audioVideoMerge.showMessageFromResource(R.string.no_unique_filename, new Exception());
                return;
            default:
                Intrinsics.checkNotNullParameter(audioVideoMerge, "this$0");
                audioVideoMerge.startActivity(
                        new Intent(audioVideoMerge, DialtactsActivity.class)
                                .setFlags(335577088)
                                .putExtra("AssignMessage", DefaultVideoMessage.SHOWMESSAGE));
                // The merge screen is finished right after the new activity starts, so it is not
                // returned to.
                audioVideoMerge.finish();
                return;
        }
    }
}
