package androidx.emoji2.text;

import android.widget.Toast;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;

import app.ringtone.editor.AudioEditorDialog;
import app.ringtone.editor.AudioTrimDialog;

/**
 * Steps the audio trim sheets post to their handlers, picked by kind. 2 and 5: the playback
 * tick of AudioTrimDialog / AudioEditorDialog (moves the play head, again every 100 ms while
 * playing). 3, 4, 6, 7: saving the cut failed (no temp file, or the write failed), which the
 * user is told; 8: the write failed because the disk is full.
 */
public final class o_2 implements Runnable {
    public final Object target;
    public final int kind;

    public o_2(int kind) {
        this(null, kind);
    }

    public o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                AudioTrimDialog dialog = (AudioTrimDialog) target;
                dialog.updateMarkers();
                if (dialog.playing) dialog.handler.postDelayed(this, 100L);
                return;
            }
            case 5: {
                AudioEditorDialog dialog = (AudioEditorDialog) target;
                dialog.updateDisplay();
                if (dialog.playing) dialog.handler.postDelayed(this, 100L);
                return;
            }
            case 8:
                if (DialerApplication.instance != null) {
                    Toast.makeText(DialerApplication.instance, R.string.no_space_error, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                if (DialerApplication.instance != null) {
                    Toast.makeText(DialerApplication.instance, R.string.write_error, Toast.LENGTH_SHORT).show();
                }
        }
    }
}
