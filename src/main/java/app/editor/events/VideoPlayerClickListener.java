/*
 * Handles clicks on the VideoPlayer screen, with the action picked by mode. Mode 0 toggles play
 * and pause on the player's MeldeDexView, keeps the player's update task scheduled only while
 * playing, and restarts a 20-second hide timer owned by this listener. Modes 1 and 2 cancel the
 * timer of the listener stored in player.movieClickListener and then go back. Any other mode
 * pauses a playing video and then opens a two-button dialog.
 */
package app.editor.events;

import android.os.Handler;
import android.view.View;

import com.meldedex.lib.MeldeDexView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.VideoPlayer;
import app.dispatch3.TaskRunner;

public final class VideoPlayerClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoPlayer player;
    /**
     * new Handler() with no arguments binds to the constructing thread's Looper and throws if that
     * thread has none, so this listener must be built on a thread with a Looper, such as the main
     * thread.
     */
    private final Handler hideHandler = new Handler();
    /**
     * Each listener owns its own hideTask, so a cancel only affects the task if it targets the
     * instance that posted it.
     */
    private final TaskRunner hideTask = new TaskRunner(this, 14);

    public VideoPlayerClickListener(VideoPlayer videoPlayer, int mode) {
        this.mode = mode;
        this.player = videoPlayer;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                VideoPlayer videoPlayer = this.player;
                TaskRunner updateRunnable = videoPlayer.taskRunner;
                Handler handler = videoPlayer.handler;
                if (videoPlayer.playVideoButton.getVisibility() == View.GONE) {
                    videoPlayer.playVideoButton.setVisibility(View.VISIBLE);
                }
                // A playing video pauses, updateRunnable is removed from handler and the play
                // button shows. Otherwise the video starts, updateRunnable is posted after 200 ms
                // and the button hides.
                if (videoPlayer.meldeDexView.isPlaying()) {
                    videoPlayer.meldeDexView.pause();
                    handler.removeCallbacks(updateRunnable);
                    videoPlayer.playVideoButton.setVisibility(View.VISIBLE);
                } else {
                    videoPlayer.meldeDexView.start();
                    handler.postDelayed(updateRunnable, 200L);
                    videoPlayer.playVideoButton.setVisibility(View.GONE);
                }
                // Each click replaces any pending 20 s task on hideHandler with a new one.
                hideHandler.removeCallbacks(hideTask);
                hideHandler.postDelayed(hideTask, 20000L);
                return;
            case 1:
                // Cancels the hide task of the listener held in player.movieClickListener before
                // leaving, so its 20 s timer does not run after back is pressed.
                this.player.movieClickListener.hideHandler.removeCallbacks(this.player.movieClickListener.hideTask);
                this.player.onBackPressed();
                return;
            case 2:
                this.player.movieClickListener.hideHandler.removeCallbacks(this.player.movieClickListener.hideTask);
                this.player.onBackPressed();
                return;
            default:
                VideoPlayer videoPlayer2 = this.player;
                MeldeDexView meldeDexView = videoPlayer2.meldeDexView;
                // Only this branch null-checks meldeDexView. The dialog opens whether or not the
                // video was playing.
                if (meldeDexView != null && meldeDexView.isPlaying()) {
                    videoPlayer2.meldeDexView.pause();
                    videoPlayer2.handler.removeCallbacks(videoPlayer2.taskRunner);
                    videoPlayer2.playVideoButton.setVisibility(View.VISIBLE);
                }
                videoPlayer2.showTwoButtonDialog();
                return;
        }
    }
}
