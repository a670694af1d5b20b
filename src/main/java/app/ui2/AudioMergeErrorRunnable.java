/*
 * Runnable that shows an error dialog on the merge screen through showResultDialog, with the
 * stored exception. Kind 0 uses the read_error text and any other kind uses write_error.
 */
package app.ui2;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.AudioVideoMerge;

import kotlin.jvm.internal.Intrinsics;

public final class AudioMergeErrorRunnable implements Runnable {
    final public AudioVideoMerge merge;
    final public Exception error;
    final public int kind;

    public AudioMergeErrorRunnable(AudioVideoMerge merge, Exception error, int kind) {
        this.kind = kind;
        this.merge = merge;
        this.error = error;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AudioVideoMerge readMerge = merge;
                // getText keeps any styling in the string resource, which is why the message is a
                // CharSequence rather than a String.
                CharSequence message = readMerge.getResources().getText(R.string.read_error);
                Intrinsics.checkNotNullExpressionValue(message, "getText(...)");
                readMerge.showResultDialog(error, message);
                break;
            default:
                AudioVideoMerge writeMerge = merge;
                CharSequence message1 = writeMerge.getResources().getText(R.string.write_error);
                Intrinsics.checkNotNullExpressionValue(message1, "getText(...)");
                writeMerge.showResultDialog(error, message1);
                break;
        }
    }

}
