package app.voicemail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The "Call voicemail" action of a voicemail status message: dials the voicemail number. */
public final class CallVoicemailListener implements View.OnClickListener {
    private final Context context;
    private final int kind;

    public CallVoicemailListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("voicemail", "", null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
