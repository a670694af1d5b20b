package com.aldevan.solsavel.incallui;

import android.app.Dialog;

/**
 * The dialogs of the call screen: at most one shows at a time; closing it lets the call screen
 * bring itself up to date.
 */
public class InCallActivityCommon {
    public final InCallActivity activity;
    public Dialog dialog;

    public InCallActivityCommon(InCallActivity activity) {
        this.activity = activity;
    }

    /** Shows the dialog in place of any dialog shown before. */
    public void showDialog(Dialog newDialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = newDialog;
        newDialog.show();
    }

    public static void onDialogClosed(InCallActivityCommon common) {
        common.dialog = null;
        common.activity.updateScreen();
    }

    public static void onErrorDialogDismissed(InCallActivityCommon common) {
        common.dialog = null;
        common.activity.updateScreen();
    }

    /** The call screen's slide-out animation ended. */
    public void onAnimationFinished() {
        activity.updateScreen();
    }
}
