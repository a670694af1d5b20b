package app.incall;

import android.os.Bundle;

import app.ui2.InfoDialogFragment;

/**
 * Builds the message dialog (InfoDialogFragment) from its labels. A null label hides its view.
 */
public final class InCallController {
    private InCallController() {
    }

    /** The last int is the callers' default-argument mask; every value here is given. */
    public static InfoDialogFragment createInfoDialog(String positive, String negative, String description, String title, boolean showCancel, int mask) {
        InfoDialogFragment dialog = new InfoDialogFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_RES_VIEW", 0);
        args.putString("ARG_POSITIVE", positive);
        args.putString("ARG_NEGATIVE", negative);
        args.putString("ARG_SKIP_NOW", null);
        args.putString("ARG_DESCRIPTION", description);
        args.putString("ARG_TITLE", title);
        args.putBoolean("ARG_SHOWCANCEL", showCancel);
        dialog.setArguments(args);
        return dialog;
    }
}
