/*
 * Picks a dialog and message for a call's disconnect cause by asking each handler in HANDLERS, in
 * array order, and taking the first one that accepts the cause. When none accepts, both dialog and
 * message stay null.
 */
package disconnect;

import android.app.Dialog;
import android.content.Context;
import android.telecom.DisconnectCause;
import android.util.Pair;

import app.util2.VideoCallHelper;

import events.EventLogger;

import policy.RetryPolicy;

import call.Call2;

import java.util.Locale;

public final class DisconnectMessage {

    /**
     * Order matters: when several handlers accept the same cause, the earlier one wins.
     */
    public static final DisconnectHandler[] HANDLERS = new DisconnectHandler[]{
            new RetryPolicy(27),
            new VideoCallHelper(),
            new EventLogger(27)
    };
    public final Dialog dialog;
    public final CharSequence message;
    public final DisconnectCause disconnectCause;

    public DisconnectMessage(Context context, Call2 call) {
        disconnectCause = call.getDisconnectCause();
        Dialog dialog = null;
        CharSequence message = null;

        for (int i = 0, n = HANDLERS.length; i < n; i++) {
            DisconnectHandler handler = HANDLERS[i];
            if (handler.canHandle(disconnectCause)) {
                Pair result = handler.createDialog(context, call);
                dialog = (Dialog) result.first;
                // The Pair's first and second are cast, so a handler must put a Dialog first and a
                // CharSequence second.
                message = (CharSequence) result.second;
                break;
            }
        }

        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public String toString() {
        // Locale.ENGLISH keeps the code's digits the same whatever the device locale.
        return String.format(Locale.ENGLISH, "DisconnectMessage {code: %d, description: %s, reason: %s, message: %s}",
                disconnectCause.getCode(), disconnectCause.getDescription(), disconnectCause.getReason(), message);
    }
}
