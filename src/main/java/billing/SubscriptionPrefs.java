/*
 * Reads and writes a country code string in the "subscriptionPref" shared preferences of the
 * application context, and builds a set of three subscription product ids when the class loads.
 * Both accessors return null when the context or its application context is null. The country code
 * methods then fall back silently: a read gives an empty string and a write does nothing.
 */
package billing;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.AbstractCollection;

import java.util.LinkedHashSet;

public final class SubscriptionPrefs {

    // Builds the subscription product ids; the collection is not kept
    static {
        AbstractCollection subscriptionProductIds = new LinkedHashSet(1);
        subscriptionProductIds.add("solsavel_gold_yearly");
        subscriptionProductIds.add("solsavel_plus_3monthly");
        subscriptionProductIds.add("solsavel_plus_1month");
    }

    public final Context context;

    public SubscriptionPrefs(Context context) {
        this.context = context;
    }

    public final SharedPreferences.Editor getEditor() {
        Context context = this.context;
        SharedPreferences sharedPreferences = null;
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
                sharedPreferences = applicationContext.getSharedPreferences("subscriptionPref", 0);
            }
        }
        if (sharedPreferences != null) {
            return sharedPreferences.edit();
        }
        return null;
    }

    public final SharedPreferences getPreferences() {
        Context context = this.context;
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                return applicationContext.getSharedPreferences("subscriptionPref", 0);
            }
        }
        return null;
    }

    public final String getCountryCode() {
        String response = "";
        SharedPreferences preferences= getPreferences();
        if (preferences != null) {
            response = preferences.getString("country_code", "");
        }
        // A missing key and a stored null both come back as an empty string, never as null.
        return response == null ? "" : response;
    }

    public final void saveCountryCode(String response) {
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            // A null code is stored as an empty string, so a later read cannot tell the two apart.
            SharedPreferences.Editor preferenceStore = editor.putString("country_code", response == null ? "" : response);
            if (preferenceStore != null) {
                // commit writes synchronously on the calling thread, and its boolean success
                // result is discarded.
                preferenceStore.commit();
            }
        }
    }
}
