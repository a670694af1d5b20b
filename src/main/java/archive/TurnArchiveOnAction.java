package archive;

import android.content.Context;
import android.telecom.PhoneAccountHandle;
import android.view.View;

import app.events.EventType;
import app.logging.Loggers;
import app.telecom2.PhoneAccountSupport;
import app.voicemail.VoicemailStatus;
import request.RequestContext;

/**
 * The "turn on archive" button of a full-inbox voicemail message: turns voicemail archiving on
 * for the account, so old voicemails are kept on the phone.
 */
public final class TurnArchiveOnAction implements View.OnClickListener {
    public final Context context;
    public final EventType eventType;
    public final PhoneAccountSupport phoneAccount;
    public final PhoneAccountHandle phoneAccountHandle;
    public final VoicemailStatus status;
    public final RequestContext requestContext;

    public TurnArchiveOnAction(Context context, EventType eventType, PhoneAccountSupport phoneAccount,
            PhoneAccountHandle phoneAccountHandle, VoicemailStatus status, RequestContext requestContext) {
        this.context = context;
        this.eventType = eventType;
        this.phoneAccount = phoneAccount;
        this.phoneAccountHandle = phoneAccountHandle;
        this.status = status;
        this.requestContext = requestContext;
    }

    @Override
    public void onClick(View view) {
        Loggers.getLogger(context).logEvent(eventType);
        phoneAccount.enable(context, phoneAccountHandle);
    }
}
