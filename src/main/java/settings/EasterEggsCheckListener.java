/*
 * Handles the two switches of EasterEggsActivity, chosen by the kind given at construction: kind 0
 * writes or clears a subscription id in SubscriptionPrefs, any other kind saves or clears a
 * country code. Each change builds a new SubscriptionPrefs for the activity and confirms it with a
 * long toast, except clearing the country code, which shows none.
 */
package settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.aldevan.solsavel.ringtone.app.settings.EasterEggsActivity;

import billing.SubscriptionPrefs;

public final class EasterEggsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final EasterEggsActivity activity;

    public EasterEggsCheckListener(EasterEggsActivity easterEggsActivity, int kind) {
        this.kind = kind;
        this.activity = easterEggsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        EasterEggsActivity easterEggsActivity = this.activity;
        switch (kind) {
            case 0:
                int code = EasterEggsActivity.defaultCode;
                // Switch that toggles the stored subscription
                if (isChecked) {
                    // getEditor may return null, and putString's result is checked too; commit()
                    // writes synchronously before the toast appears.
                    SharedPreferences.Editor editor = new SubscriptionPrefs(easterEggsActivity).getEditor();
                    if (editor != null) {
                        SharedPreferences.Editor commit = editor.putString("SUBSCRIBED_ID", "solsavel_gold_yearly");
                        if (commit != null) {
                            commit.commit();
                        }
                    }
                    Toast.makeText(easterEggsActivity, "Subscription Enabled", Toast.LENGTH_LONG).show();
                    return;
                }
                SharedPreferences.Editor editor2 = new SubscriptionPrefs(easterEggsActivity).getEditor();
                if (editor2 != null) {
                    // Putting null for a key removes it in SharedPreferences, so switching off
                    // leaves no subscription id stored.
                    SharedPreferences.Editor commit2 = editor2.putString("SUBSCRIBED_ID", null);
                    if (commit2 != null) {
                        commit2.commit();
                    }
                }
                Toast.makeText(easterEggsActivity, "Subscription Disabled", Toast.LENGTH_LONG).show();
                return;

            default:
                int code2 = EasterEggsActivity.defaultCode;
                // Switch that toggles the stored country code
                if (isChecked) {
                    // "US" when checked and an empty string when unchecked; the enable toast uses
                    // the same text as the subscription switch.
                    new SubscriptionPrefs(easterEggsActivity).saveCountryCode("US");
                    Toast.makeText(easterEggsActivity, "Subscription Enabled", Toast.LENGTH_LONG).show();
                    return;
                }
                new SubscriptionPrefs(easterEggsActivity).saveCountryCode("");
                return;
        }
    }
}
