/*
 * Runs a deferred progress report for one of four player view types, passing the stored position
 * to that type's static report method.
 */
package app.ui;

import com.aldevan.solsavel.view.FlickstreePlayerView;
import com.aldevan.solsavel.view.NewFlickstreePlayerView;
import com.aldevan.solsavel.view.aiVideoEditor.AIPickerPlayerView;
import com.aldevan.solsavel.view.calendarevents.AlarmVideoPlayerView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerSeekTask implements Runnable {
    public final int caseId;
    public final PlayerView playerView;
    /**
     * Captured at construction, so the report carries the position from when the task was made,
     * not from when it runs.
     */
    public final long position;

    public PlayerSeekTask(PlayerView playerView, long position, int caseId) {
        this.caseId = caseId;
        this.playerView = playerView;
        this.position = position;
    }

    @Override
    public final void run() {
        // caseId must match the real class of playerView: 0 for AlarmVideoPlayerView, 1 for
        // FlickstreePlayerView, 2 for NewFlickstreePlayerView, anything else for
        // AIPickerPlayerView. A mismatch throws ClassCastException when the task runs.
        switch (this.caseId) {
            case 0:
                AlarmVideoPlayerView.reportProgress((AlarmVideoPlayerView) this.playerView, this.position);
                return;
            case 1:
                FlickstreePlayerView.reportProgress((FlickstreePlayerView) this.playerView, this.position);
                return;
            case 2:
                NewFlickstreePlayerView.reportProgress((NewFlickstreePlayerView) this.playerView, this.position);
                return;
            default:
                AIPickerPlayerView.reportPlaybackProgress((AIPickerPlayerView) this.playerView, this.position);
                return;
        }
    }
}
