/*
 * Handles a dialog cancel for one of three host objects, chosen by mode. Mode 0 clears the
 * AudioVideoMerge loading flag and sets its canceled flag. Mode 1 cancels a WebDialog, and every
 * other mode finishes the Splashscreen activity. A target that is not the type its mode expects
 * fails the cast with ClassCastException.
 */
package app.ui2;

import android.content.DialogInterface;

import com.aldevan.solsavel.incallui.Splashscreen;
import com.aldevan.solsavel.view.AudioVideoMerge;
import com.facebook.internal.WebDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int mode;
    public final Object target;

    public DialogCancelListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                AudioVideoMerge activity = (AudioVideoMerge) target;
                int i = AudioVideoMerge.NO_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Clearing isLoading also makes MergeProgressListener return false on its next
                // progress report.
                activity.isLoading = false;
                activity.isCanceled = true;
                break;
            case 1:
                WebDialog webDialog = (WebDialog) target;
                webDialog.cancel();
                break;
            default:
                Splashscreen activity2 = (Splashscreen) target;
                int i2 = Splashscreen.DEFAULT_FLAG;
                activity2.finish();
                break;
        }
    }
}
