package status;

import android.content.Context;
import android.content.Intent;
import android.provider.VoicemailContract;
import android.view.View;

import app.voicemail.VoicemailStatus;

/**
 * The "sync" button of a voicemail error: asks the voicemail source to sync now.
 */
public final class SyncAction implements View.OnClickListener {
    public final Context context;
    public final VoicemailStatus status;
    public final int kind;

    public SyncAction(Context context, VoicemailStatus status, int kind) {
        this.context = context;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(VoicemailContract.ACTION_SYNC_VOICEMAIL);
        if (status.phoneAccountHandle != null) {
            intent.putExtra(VoicemailContract.EXTRA_PHONE_ACCOUNT_HANDLE, status.phoneAccountHandle);
        }
        context.sendBroadcast(intent);
    }
}
