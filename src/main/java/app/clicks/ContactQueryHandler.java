/*
 * Receives the cursor from a lookup started by AdnQueryManager and always clears the shared
 * current handler. Unless the lookup was cancelled, it dismisses the progress dialog. It then
 * inserts the number from the listener's row position at the start of the listener's text field
 * and shows a toast naming the contact.
 */
package app.clicks;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.Toast;

import com.aldevan.solsavel.ringtone.R;

import app.database.QueryHandlerBase;

public final class ContactQueryHandler extends QueryHandlerBase {

    /**
     * Set by AdnQueryManager when a newer lookup replaces this one.
     */
    public boolean cancelled;

    @Override
    public final void onNotNullableQueryComplete(int token, Object cookie, Cursor c) {
        try {
            AdnQueryManager.currentHandler = null;
            if (cancelled) return;
            QueryCancelListener listener = (QueryCancelListener) cookie;
            listener.progressDialog.dismiss();
            EditText textField;
            // Read under the listener's lock because onCancel nulls the field in a synchronized
            // method; a null field means the dialog was cancelled and nothing is filled.
            synchronized (listener) {
                textField = listener.editText;
            }
            if (textField != null && c.moveToPosition(listener.position)) {
                String name = c.getString(c.getColumnIndexOrThrow("name"));
                String number = c.getString(c.getColumnIndexOrThrow("number"));
                // fill the text in.
                textField.getText().replace(0, 0, number);
                Context context = listener.progressDialog.getContext();
                Toast.makeText(context, context.getResources().getString(
                        R.string.menu_callNumber,
                        name), Toast.LENGTH_SHORT).show();

            }
        } finally {
            // Closing in finally releases the cursor on every path, including the cancelled early
            // return.
            c.close();
        }

    }

    public ContactQueryHandler(ContentResolver cr) {
        super(cr);
    }
}
