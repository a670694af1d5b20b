package events;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.telecom.DisconnectCause;
import android.text.TextUtils;
import android.util.Pair;

import call.Call2;
import disconnect.DisconnectHandler;

/**
 * The fallback disconnect dialog: an error or restricted disconnect that carries a description
 * shows that description with an OK button.
 */
public final class EventLogger implements DisconnectHandler {
    public final int kind;

    public EventLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean canHandle(DisconnectCause disconnectCause) {
        return !TextUtils.isEmpty(disconnectCause.getDescription())
                && (disconnectCause.getCode() == DisconnectCause.ERROR
                || disconnectCause.getCode() == DisconnectCause.RESTRICTED);
    }

    @Override
    public Pair createDialog(Context context, Call2 call) {
        CharSequence message = call.getDisconnectCause().getDescription();
        Dialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        return new Pair<>(dialog, message);
    }
}
