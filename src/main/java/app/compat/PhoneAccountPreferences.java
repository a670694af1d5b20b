/*
 * Builds preferences for one phone account by passing its handle and the app's default
 * SharedPreferences to the ArchivePromoPrefs base, so every account uses the same underlying
 * preference file.
 */
package app.compat;

import android.content.Context;
import android.preference.PreferenceManager;
import android.telecom.PhoneAccountHandle;

import prefs.ArchivePromoPrefs;

/**
 * {@link android.content.SharedPreferences} specific to a {@link PhoneAccountHandle}.
 */
public final class PhoneAccountPreferences extends ArchivePromoPrefs {

  public PhoneAccountPreferences(
      Context context, PhoneAccountHandle phoneAccountHandle) {
    super(
        phoneAccountHandle,
        PreferenceManager.getDefaultSharedPreferences(context));
  }
}
