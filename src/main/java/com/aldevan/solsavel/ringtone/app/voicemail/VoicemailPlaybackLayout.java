package com.aldevan.solsavel.ringtone.app.voicemail;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import app.task.SeekBarListener;
import voicemail.SelectionTracker;

/**
 * A voicemail's playback row: a seek bar and the position out of the length; moving the bar
 * seeks the voicemail's player.
 */
public class VoicemailPlaybackLayout extends LinearLayout {
    public final Context context;
    public SelectionTracker tracker;
    public Uri uri;
    public final SeekBar seekBar;
    public final TextView positionText;

    public VoicemailPlaybackLayout(Context context) {
        this(context, null);
    }

    public VoicemailPlaybackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
        seekBar = new SeekBar(context);
        positionText = new TextView(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(positionText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        updatePosition(0, 0);
    }

    /** Shows "m:ss / m:ss" for the position and the length in milliseconds. */
    public void updatePosition(int positionMs, int durationMs) {
        positionText.setText(format(positionMs) + " / " + format(durationMs));
    }

    private static String format(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }
}
