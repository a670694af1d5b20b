/*
 * Runnable posted to the merge screen whose job depends on which constructor built it. The
 * two-argument form shows message as an error dialog. The three-argument form treats message as
 * the path of a produced audio file and either loads it or rejects it as too small.
 */
package app.ui2;

import android.app.AlertDialog;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.AudioVideoMerge;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class AudioMergeResultRunnable implements Runnable {

    final public AudioVideoMerge merge;
    final public String message;
    final public int kind;

    public AudioMergeResultRunnable(AudioVideoMerge merge, String message) {
        this.kind = 0;
        this.merge = merge;
        this.message = message;
    }

    /**
     * The third argument only selects this constructor; its value is ignored and kind is always 1.
     */
    public AudioMergeResultRunnable(AudioVideoMerge merge, String message, int unused) {
        this.kind = 1;
        this.merge = merge;
        this.message = message;
    }


    @Override
    public void run() {
        switch (kind) {
            case 0:
                AudioVideoMerge target = merge;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(this.message, "$err");
                // A new Exception carries no cause or text; the dialog takes its wording from
                // message.
                Exception cause = new Exception();
                String message = this.message;
                int flags = AudioVideoMerge.NO_FLAGS;
                target.showResultDialog(cause, (CharSequence) message);
                break;
            default:
                String settingsFilename = this.message;
                AudioVideoMerge audioVideoMerge = merge;
                int noFlags = AudioVideoMerge.NO_FLAGS;
                File file = new File(settingsFilename);
                // Files of 512 bytes or less are deleted and reported: a 400-byte file shows
                // too_small_error, while a 600-byte file goes on to loadAudioInBackground. A
                // missing file has length 0, so it also takes the failure branch.
                if (file.length() <= (long) 512) {
                    file.delete();
                    // Back presses and outside taps cannot dismiss this dialog; only the OK
                    // button, which has no listener, closes it.
                    new AlertDialog.Builder(audioVideoMerge).setTitle(R.string.alert_title_failure).setMessage(R.string.too_small_error).setPositiveButton(R.string.alert_ok_button, null).setCancelable(false).show();
                } else {
                    audioVideoMerge.loadAudioInBackground(settingsFilename);
                }
        }
    }
}
