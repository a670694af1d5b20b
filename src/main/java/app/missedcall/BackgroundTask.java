package app.missedcall;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.os.AsyncTask;
import android.provider.CallLog;
import android.provider.ContactsContract;

import dialer.subject.ClearFrequentsDialog;

/**
 * Clears data off the main thread behind a progress dialog: the whole call log (kind 2, owner's
 * target a ConfirmDialog) or the frequently-contacted list (kind 11, owner's target a
 * ClearFrequentsDialog).
 */
public final class BackgroundTask extends AsyncTask<Void, Void, Void> {
    public final int kind;
    public final ActionClickListener owner;
    public final ProgressDialog progressDialog;
    private final ContentResolver resolver;

    public BackgroundTask(int kind, ActionClickListener owner, ProgressDialog progressDialog) {
        this.kind = kind;
        this.owner = owner;
        this.progressDialog = progressDialog;
        this.resolver = progressDialog.getContext().getContentResolver();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            if (kind == 2) {
                resolver.delete(CallLog.Calls.CONTENT_URI, null, null);
            } else {
                resolver.delete(ContactsContract.DataUsageFeedback.DELETE_USAGE_URI, null, null);
            }
        } catch (RuntimeException e) {
            // Without write access nothing is cleared.
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (kind != 2 && owner.target instanceof ClearFrequentsDialog) {
            ((ClearFrequentsDialog) owner.target).dismissAllowingStateLoss();
        }
    }
}
