package com.aldevan.solsavel.ringtone.app.voicemail;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;
import java.util.Objects;

import app.dispatch3.TaskRunner;
import app.task.SeekBarListener;
import player.PlaybackMonitor;
import voicemail.SelectionTracker;

/**
 * A voicemail's playback row: a play/pause button, a seek bar and the position out of the length;
 * moving the bar seeks the voicemail's player, and while it plays the bar follows it.
 */
public class VoicemailPlaybackLayout extends LinearLayout {
    public final Context context;
    public SelectionTracker tracker;
    public Uri uri;
    public final SeekBar seekBar;
    public final TextView positionText;
    public final ImageButton playButton;
    private PlaybackMonitor monitor;

    public VoicemailPlaybackLayout(Context context) {
        this(context, null);
    }

    public VoicemailPlaybackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
        playButton = new ImageButton(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        seekBar = new SeekBar(context);
        positionText = new TextView(context);
        addView(playButton);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(positionText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        seekBar.setEnabled(false);
        updatePosition(0, 0);
    }

    /** Shows the voicemail at voicemail (none: hidden); the player of another one is let go, and the bar waits for a start. */
    public void setVoicemail(Uri voicemail) {
        setVisibility(voicemail == null ? GONE : VISIBLE);
        if (Objects.equals(uri, voicemail)) return;
        uri = voicemail;
        if (tracker != null) {
            tracker.pausePlayback(false);
            tracker.releasePlayer();
            tracker.view = null;
            tracker = null;
        }
        seekBar.setEnabled(false);
        updatePosition(0, 0);
    }

    /** The player started: the button pauses, and the bar spans the voicemail and follows the player (TaskRunner kind 1 every 100 ms). */
    public void onPlaybackStarted(int durationMs) {
        onPlaybackStopped();
        playButton.setImageResource(android.R.drawable.ic_media_pause);
        seekBar.setEnabled(true);
        PlaybackMonitor m = new PlaybackMonitor(this, durationMs);
        monitor = m;
        m.output = new Runnable() {
            @Override
            public void run() {
                new TaskRunner(m, 1).run();
                if (m.output == this) postDelayed(this, 100);
            }
        };
        post((Runnable) m.output);
    }

    /** The player paused or stopped: the button plays, and the bar stays where it is. */
    public void onPlaybackStopped() {
        playButton.setImageResource(android.R.drawable.ic_media_play);
        if (monitor != null) {
            synchronized (monitor.lock) {
                removeCallbacks((Runnable) monitor.output);
                monitor.output = null;
            }
            monitor = null;
        }
    }

    /** Moves the bar to the position and shows "m:ss / m:ss" for the position and the length in milliseconds. */
    public void updatePosition(int positionMs, int durationMs) {
        seekBar.setMax(Math.max(positionMs, durationMs));
        seekBar.setProgress(positionMs);
        positionText.setText(format(positionMs) + " / " + format(durationMs));
    }

    private static String format(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }
}
