package app.editor.events;

import android.os.Handler;
import android.view.View;

import com.meldedex.lib.MeldeDexView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.VideoPlayer;
import app.dispatch3.TaskRunner;

/**
 * Behavior is picked by mode. 0 toggles playback, 1 and 2 both go back, and any other value stops
 * playback and calls proceed().
 */
public final class VideoPlayerClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoPlayer player;

    public VideoPlayerClickListener(VideoPlayer videoPlayer, int mode) {
        this.mode = mode;
        this.player = videoPlayer;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                VideoPlayer videoPlayer = this.player;
                TaskRunner updateRunnable = videoPlayer.updateRunnable;
                Handler handler = videoPlayer.handler;
                if (videoPlayer.playButton.getVisibility() == View.GONE) {
                    videoPlayer.playButton.setVisibility(View.VISIBLE);
                }
                // When e() is true, g() runs, updateRunnable is removed from handler and the play
                // button shows. Otherwise k() runs, updateRunnable is posted after 200 ms and the
                // button hides.
                if (videoPlayer.movieView.e()) {
                    videoPlayer.movieView.g();
                    handler.removeCallbacks(updateRunnable);
                    videoPlayer.playButton.setVisibility(View.VISIBLE);
                } else {
                    videoPlayer.movieView.k();
                    handler.postDelayed(updateRunnable, 200L);
                    videoPlayer.playButton.setVisibility(View.GONE);
                }
                // Every click posts another 20 s task on a new Handler bound to the clicking
                // thread's looper, and earlier ones are never removed.
                new Handler().postDelayed(new TaskRunner(this, 14), 20000L);
                return;
            case 1:
                this.player.onBackPressed();
                return;
            case 2:
                this.player.onBackPressed();
                return;
            default:
                VideoPlayer videoPlayer2 = this.player;
                MeldeDexView meldeDexView = videoPlayer2.movieView;
                // movieView is null-checked only on this path.
                if (meldeDexView != null && meldeDexView.isPlaying()) {
                    videoPlayer2.movieView.g();
                    videoPlayer2.handler.removeCallbacks(videoPlayer2.updateRunnable);
                    videoPlayer2.playButton.setVisibility(View.VISIBLE);
                }
                videoPlayer2.proceed();
                return;
        }
    }
}
