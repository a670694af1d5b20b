/*
 * Video frame metadata listener shared by several player views. Before each frame is rendered, it
 * posts a PlayerSeekTask carrying the frame time to the view. View.post runs that task on the UI
 * thread rather than on the thread calling the listener. The variant picks both the view's cast
 * and the number handed to the task.
 */
package app.ui;

import android.media.MediaFormat;

import com.aldevan.solsavel.view.FlickstreePlayerView;
import com.aldevan.solsavel.view.NewFlickstreePlayerView;
import com.aldevan.solsavel.view.aiVideoEditor.AIPickerPlayerView;
import com.aldevan.solsavel.view.calendarevents.AlarmVideoPlayerView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoFrameListener implements com.google.android.exoplayer2.video.VideoFrameMetadataListener {
    // selects the concrete player view type
    public final int variant;
    /**
     * Must match variant: AlarmVideoPlayerView for 0, FlickstreePlayerView for 1,
     * NewFlickstreePlayerView for 2, and AIPickerPlayerView for any other value; a mismatch makes
     * the cast throw.
     */
    public final PlayerView view;

    public VideoFrameListener(PlayerView playerView, int variant) {
        this.variant = variant;
        this.view = playerView;
    }

    @Override
    public final void onVideoFrameAboutToBeRendered(long frameTime, long releaseTime, com.google.android.exoplayer2.Format format, MediaFormat mediaFormat) {
        switch (this.variant) {
            case 0: {
                AlarmVideoPlayerView alarmView = (AlarmVideoPlayerView) this.view;
                int initMarker = AlarmVideoPlayerView.STATE_NONE;
                // The task gets the view, the frame's presentation time and the variant number, so
                // one task class serves each view type; releaseTime and both formats are not
                // passed on.
                alarmView.post(new PlayerSeekTask(alarmView, frameTime, 0));
                return;
            }
            case 1: {
                FlickstreePlayerView flickstreeView = (FlickstreePlayerView) this.view;
                int initMarker = FlickstreePlayerView.DEFAULT_FLAG;
                flickstreeView.post(new PlayerSeekTask(flickstreeView, frameTime, 1));
                return;
            }
            case 2: {
                NewFlickstreePlayerView newFlickstreeView = (NewFlickstreePlayerView) this.view;
                int initMarker = NewFlickstreePlayerView.initMarker;
                newFlickstreeView.post(new PlayerSeekTask(newFlickstreeView, frameTime, 2));
                return;
            }
            default: {
                AIPickerPlayerView pickerView = (AIPickerPlayerView) this.view;
                int initMarker = AIPickerPlayerView.DEFAULT_INDEX;
                pickerView.post(new PlayerSeekTask(pickerView, frameTime, 3));
                return;
            }
        }
    }
}
