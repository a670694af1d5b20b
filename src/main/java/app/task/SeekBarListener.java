/*
 * Relays seek bar events either to a SeekBarPreference (kind 0) or to a voicemail playback layout
 * (other kinds). For the preference, bar progress is offset by the minimum; while a non-continuous
 * drag is in progress only the value label follows, and the value is committed on release. For
 * voicemail, the position display follows progress, user moves seek the player, and playback
 * paused at drag start resumes at release if it was playing.
 */
package app.task;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.PreferenceInternals;
import androidx.preference.SeekBarPreference;

import com.aldevan.solsavel.ringtone.app.voicemail.VoicemailPlaybackLayout;

import voicemail.SelectionTracker;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object target;

    public SeekBarListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /** Stores a value its listener accepts; a refused one puts the bar and label back. */
    private static void commitValue(SeekBar view, SeekBarPreference p, int value) {
        if (p.callChangeListener(value)) {
            PreferenceInternals.setValue(p, value, false);
        } else {
            // Progress counts from the minimum: with min 10 and stored value 25 the bar goes back
            // to 15.
            view.setProgress(p.getValue() - p.getMin());
            TextView t = PreferenceInternals.valueText(p);
            if (t != null) t.setText(String.valueOf(p.getValue()));
        }
    }

    @Override
    public final void onProgressChanged(SeekBar view, int value, boolean user) {
        switch (kind) {
            case 0: {
                SeekBarPreference p = (SeekBarPreference) target;
                // Programmatic changes, and user drags while touch tracking on a non-continuous
                // preference, only update the label; with min 5 and progress 3 it shows "8".
                if (!user || (!p.getUpdatesContinuously() && PreferenceInternals.isTrackingTouch(p))) {
                    value += p.getMin();
                    TextView t = PreferenceInternals.valueText(p);
                    if (t != null) t.setText(String.valueOf(value));
                } else {
                    value = view.getProgress() + p.getMin();
                    // An unchanged value skips the change listener entirely.
                    if (value != p.getValue()) {
                        commitValue(view, p, value);
                    }
                }
                break;
            }
            default: {
                VoicemailPlaybackLayout v = (VoicemailPlaybackLayout) target;
                v.updatePosition(value, view.getMax());
                if (user) {
                    SelectionTracker s = v.tracker;
                    // position is updated before seekTo, for user moves only.
                    s.position = value;
                    s.mediaPlayer.seekTo(value);
                }
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar view) {
        switch (kind) {
            case 0: {
                SeekBarPreference p = (SeekBarPreference) target;
                // While this flag is set, onProgressChanged on a non-continuous preference only
                // updates the label.
                PreferenceInternals.setTrackingTouch(p, true);
                break;
            }
            default: {
                VoicemailPlaybackLayout v = (VoicemailPlaybackLayout) target;
                SelectionTracker s = v.tracker;
                if (s != null) {
                    MediaPlayer m = s.mediaPlayer;
                    // Remembers whether audio was playing before the pause; with no player the
                    // earlier flag stays as it was.
                    if (m != null) s.resumeAfterSeek = m.isPlaying();
                    s.pausePlayback(true);
                }
                break;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar view) {
        switch (kind) {
            case 0: {
                SeekBarPreference p = (SeekBarPreference) target;
                PreferenceInternals.setTrackingTouch(p, false);
                int value = view.getProgress();
                // A drag that ends away from the stored value commits it here: min 0, progress 40,
                // stored 30 commits 40.
                if (value + p.getMin() != p.getValue()) {
                    value = view.getProgress() + p.getMin();
                    if (value != p.getValue()) {
                        commitValue(view, p, value);
                    }
                }
                break;
            }
            default: {
                VoicemailPlaybackLayout v = (VoicemailPlaybackLayout) target;
                SelectionTracker s = v.tracker;
                if (s != null) {
                    s.position = view.getProgress();
                    if (s.resumeAfterSeek) {
                        // Cleared before resuming, so a later release does not resume playback
                        // again.
                        s.resumeAfterSeek = false;
                        s.resumePlayback();
                    }
                }
                break;
            }
        }
    }
}
