/*
 * Base for visual voicemail SMS senders. Subclasses build a message in deactivate and pass it to
 * sendSms, which delivers it to number on port for phoneAccount. sendSms first looks for
 * sendVisualVoicemailSms on TelephonyManager by reflection. When that method is absent, it calls
 * the static method of the same name on the class PlatformApiBridge supplies.
 */
package app.voicemail.sms;

import android.app.PendingIntent;
import android.content.Context;
import android.telecom.PhoneAccountHandle;
import android.telephony.TelephonyManager;

import app.compat.PlatformApiBridge;
import app.logging.Log2;

import java.lang.reflect.Method;

public abstract class VisualVoicemailSmsSender {
    public final Context context;
    public final PhoneAccountHandle phoneAccount;
    public final String number;
    public final short port;

    public VisualVoicemailSmsSender(Context context, PhoneAccountHandle phoneAccount, short port, String number) {
        this.context = context;
        this.phoneAccount = phoneAccount;
        this.port = port;
        this.number = number;
    }

    public final void sendSms(String data) {
        Context context = this.context;
        android.telecom.PhoneAccountHandle phoneAccount = this.phoneAccount;
        String destinationAddress = this.number;
        int i = this.port;
        Method method;
        try {
            // Looked up on each call; a missing method leaves method null and selects the fallback
            // path below.
            method = TelephonyManager.class.getMethod("sendVisualVoicemailSms", new Class[]{String.class, Integer.TYPE, String.class, PendingIntent.class});
        } catch (NoSuchMethodException unused) {
            method = null;
        }
        if (method != null) {
            try {
                Log2.println(4, "TelephonyMangerCompat.sendVisualVoicemailSms", "using TelephonyManager");
                // The TelephonyManager is first narrowed to phoneAccount; the port goes as an
                // Integer, and no sent-intent is given.
                method.invoke(context.getSystemService(TelephonyManager.class).createForPhoneAccountHandle(phoneAccount), destinationAddress, Integer.valueOf(i), data, null);
                return;
            } catch (ReflectiveOperationException e) {
                // Reflective failures are rethrown unchecked, so a failed send propagates to the
                // caller of deactivate.
                throw new RuntimeException(e);
            }
        }
        // TelephonyManager has no such method here, so go through VisualVoicemailService instead
        try {
            Log2.println(4, "TelephonyMangerCompat.sendVisualVoicemailSms", "using VisualVoicemailService");
            // Here the method is static (null receiver) and takes the context, the account and the
            // port as a short.
            PlatformApiBridge.visualVoicemailServiceClass().getMethod("sendVisualVoicemailSms", new Class[]{Context.class, PhoneAccountHandle.class, String.class, Short.TYPE, String.class, PendingIntent.class})
                    .invoke(null, context, phoneAccount, destinationAddress, (short) i, data, null);
            return;
        } catch (ReflectiveOperationException e2) {
            throw new RuntimeException(e2);
        }
    }

    public abstract void deactivate();
}
