package policy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telecom.DisconnectCause;
import android.util.Pair;

import com.aldevan.solsavel.ringtone.R;

import call.Call2;
import disconnect.DisconnectHandler;

/**
 * The disconnect prompt for a call that failed because Wi-Fi calling is off while only Wi-Fi is
 * available: it offers the wireless settings so the call can be retried.
 */
public final class RetryPolicy implements DisconnectHandler {
    public static final String REASON_WIFI_CALLING_OFF = "REASON_WIFI_ON_BUT_WFC_OFF";

    public final int kind;

    public RetryPolicy(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean canHandle(DisconnectCause disconnectCause) {
        return disconnectCause.getCode() == DisconnectCause.ERROR
                && REASON_WIFI_CALLING_OFF.equals(disconnectCause.getReason());
    }

    @Override
    public Pair createDialog(Context context, Call2 call) {
        CharSequence message = call.getDisconnectCause().getDescription();
        if (message == null || message.length() == 0) {
            message = context.getString(R.string.wifi_calling_off_message);
        }
        Dialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.wifi_calling_settings, (d, which) -> {
                    try {
                        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (ActivityNotFoundException e) {
                        // No settings screen: the prompt just closes.
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        return new Pair<>(dialog, message);
    }
}
