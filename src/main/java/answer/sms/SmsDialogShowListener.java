package answer.sms;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * disables the send button when the dialog is shown
 */
public final class SmsDialogShowListener implements DialogInterface.OnShowListener
{
    /**
     * Send starts disabled each time the dialog is shown. getButton needs the shown dialog, so
     * this runs in onShow.
     */
    @Override
    public final void onShow(DialogInterface dialog)
    {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    }
}
