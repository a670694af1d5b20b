/*
 * Reads configuration values from the shared preferences returned by ConfigPrefs, prefixing every
 * key with a fixed string, so key "x" is looked up as "config_provider_prefs_x". Each getter
 * temporarily permits disk reads under StrictMode, because loading preferences may touch disk, and
 * restores the caller's thread policy afterwards.
 */
package config;

import android.content.Context;
import android.os.StrictMode;

import app.common.ConfigPrefs;

public final class PrefsConfigProvider implements ConfigProvider {
  public final Context context;

  public PrefsConfigProvider(Context context) {
    this.context = context;
  }

  @Override
  public final boolean getBoolean(String key, boolean defaultValue) {
    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
    try {
      return ConfigPrefs.getSharedPreferences(context)
          .getBoolean("config_provider_prefs_" + key, defaultValue);
    } finally {
      // Restored in finally so the previous policy comes back even if the read throws, for example
      // a ClassCastException when the stored value has another type.
      StrictMode.setThreadPolicy(oldPolicy);
    }
  }

  @Override
  public final long getLong(String key, long defaultValue) {
    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
    try {
      return ConfigPrefs.getSharedPreferences(context)
          .getLong("config_provider_prefs_".concat(key), defaultValue);
    } finally {
      StrictMode.setThreadPolicy(oldPolicy);
    }
  }

  @Override
  public final String getString(String key, String defaultValue) {
    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
    try {
      return ConfigPrefs.getSharedPreferences(context)
          .getString("config_provider_prefs_".concat(key), defaultValue);
    } finally {
      StrictMode.setThreadPolicy(oldPolicy);
    }
  }
}
