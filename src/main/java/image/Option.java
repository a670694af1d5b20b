/*
 * Names one image option by a non-empty key, with a default value and a CacheKeyUpdater. Equality
 * and hashing use only the key, so two options with the same key act as the same map key in
 * Options even if their defaults differ.
 */
package image;

import android.text.TextUtils;

import com.bumptech.glide.load.Option.CacheKeyUpdater;

import app.helpers.FragmentHelper;

import media.MotorolaHiddenMenuKeySequence;

public final class Option {
  public final String key;
  public final Object value;
  public final CacheKeyUpdater updater;

  public Option(String key, Object value, CacheKeyUpdater updater) {
    // TextUtils.isEmpty is true for both null and "", so the constructor rejects either with
    // IllegalArgumentException.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    } else {
      this.key = key;
      this.value = value;
      this.updater = updater;
      return;
    }
  }

  /**
   * The argument order is value first, then key, the reverse of the constructor's order.
   */
  public static Option of(Object value, String key) {
    return new Option(key, value, Option.DEFAULT_UPDATER);
  }

  @Override
  public final int hashCode() {
    return this.key.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("Option{key='");
    return FragmentHelper.appendAndBuild(this.key, "'}", sb);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof Option) {
      return this.key.equals(((Option)obj).key);
    }

    return false;
  }

  // Lazily filled with the key's bytes when the option is written to a digest
  public volatile byte[] keyBytes;

  public static final MotorolaHiddenMenuKeySequence DEFAULT_UPDATER = new MotorolaHiddenMenuKeySequence(17);
}
