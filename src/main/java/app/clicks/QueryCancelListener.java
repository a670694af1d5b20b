/*
 * Holds a lookup's row position, token, text field, handler and progress dialog, and cancels the
 * lookup when the dialog is cancelled.
 */
package app.clicks;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

public final class  QueryCancelListener implements DialogInterface.OnCancelListener {
    public int position;
    public int token;
    public EditText editText;
    public ContactQueryHandler queryHandler;
    public ProgressDialog progressDialog;

    @Override
    public final synchronized void onCancel(DialogInterface dialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Nulled under this object's lock so that a later completion leaves the text alone.
        editText = null;
        queryHandler.cancelOperation(token);
    }
}
