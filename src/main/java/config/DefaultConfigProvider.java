/*
 * A configuration source with no stored values: every getter ignores the key and returns the
 * default it was given.
 */
package config;

public final class DefaultConfigProvider implements ConfigProvider {
  @Override
  public final boolean getBoolean(String key, boolean defaultValue) {
    return defaultValue;
  }

  @Override
  public final long getLong(String key, long defaultValue) {
    return defaultValue;
  }

  @Override
  public final String getString(String key, String defaultValue) {
    return defaultValue;
  }
}
