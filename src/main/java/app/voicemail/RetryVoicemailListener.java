package app.voicemail;

import android.content.Context;
import android.content.Intent;
import android.provider.VoicemailContract;
import android.view.View;

/**
 * The "Retry" action of a voicemail error message: asks the voicemail source to sync again for the
 * status's phone account.
 */
public final class RetryVoicemailListener implements View.OnClickListener {
    private final Context context;
    private final VoicemailStatus status;
    private final int kind;

    public RetryVoicemailListener(Context context, VoicemailStatus status, int kind) {
        this.context = context;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(VoicemailContract.ACTION_SYNC_VOICEMAIL);
        if (status != null && status.phoneAccountHandle != null) {
            intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", status.phoneAccountHandle);
        }
        context.sendBroadcast(intent);
    }
}
