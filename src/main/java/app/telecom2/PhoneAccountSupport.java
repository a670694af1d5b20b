/*
 * Declares the operations that a provider of telecom phone-account support offers to callers. It
 * covers checks on availability, registration and enabled state for a PhoneAccountHandle. It also
 * covers enabling and unregistering an account, building its settings Intent and extras, and
 * initialize, release and cleanup steps that take only a Context.
 */
package app.telecom2;

import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;
import android.telecom.PhoneAccountHandle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public interface PhoneAccountSupport {
    /**
     * Both append methods write text into the StringBuilder and also receive a list of strings, so
     * callers can gather diagnostic output from one provider.
     */
    void appendDetails(Context context, StringBuilder sb, ArrayList<String> arrayList);

    void appendInfo(Context context, StringBuilder sb, ArrayList<String> arrayList);

    PersistableBundle createExtras(FragmentActivity activity, PhoneAccountHandle phoneAccountHandle);

    Intent createSettingsIntent(Context context, PhoneAccountHandle phoneAccountHandle);

    boolean isAvailable();

    boolean isRegistered(Context context, PhoneAccountHandle phoneAccountHandle);

    void onCleanup(Context context);

    void release(Context context);

    void initialize(Context context);

    boolean isAccountEnabled(Context context, PhoneAccountHandle phoneAccountHandle);

    boolean isEnabled(Context context);

    void enable(Context context, PhoneAccountHandle phoneAccountHandle);

    void unregister(Context context, PhoneAccountHandle phoneAccountHandle);
}
