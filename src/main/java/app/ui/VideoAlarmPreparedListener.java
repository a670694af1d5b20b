/*
 * Turns on looping for each MediaPlayer once it is prepared, so playback restarts at the end
 * instead of stopping.
 */
package app.ui;

import android.media.MediaPlayer;

import com.aldevan.solsavel.view.calendarevents.VideoAlarmActivity;

public final class VideoAlarmPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int none = VideoAlarmActivity.NONE;
        mediaPlayer.setLooping(true);
    }
}
