/*
 * Reads typed configuration values by key, each call falling back to a caller-supplied default.
 */
package config;

public interface ConfigProvider {
  boolean getBoolean(String key, boolean defaultValue);

  long getLong(String key, long defaultValue);

  String getString(String key, String defaultValue);
}
