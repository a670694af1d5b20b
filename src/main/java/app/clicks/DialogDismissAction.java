/*
 * Wraps an InfoDialogFragment as a Function0 that dismisses it and returns null. Types 0 to 5 and
 * any other value all do the same thing, so the type only tells instances apart.
 */
package app.clicks;

import androidx.fragment.app.DialogFragment;

import app.ui2.InfoDialogFragment;
import kotlin.jvm.functions.Function0;

public final class DialogDismissAction implements Function0 {
    public final int type;

    public final InfoDialogFragment dialog;

    public DialogDismissAction(InfoDialogFragment infoDialogFragment, int type) {
        this.type = type;
        this.dialog = infoDialogFragment;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        DialogFragment dialogFragment = this.dialog;
        // Each branch is identical, so adding a type needs no change here unless its behaviour
        // should differ.
        switch (type) {
            case 0:
                dialogFragment.dismiss();
                return null;
            case 1:
                dialogFragment.dismiss();
                return null;
            case 2:
                dialogFragment.dismiss();
                return null;
            case 3:
                dialogFragment.dismiss();
                return null;
            case 4:
                dialogFragment.dismiss();
                return null;
            case 5:
                dialogFragment.dismiss();
                return null;
            default:
                dialogFragment.dismiss();
                return null;
        }
    }
}
