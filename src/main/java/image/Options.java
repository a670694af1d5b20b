/*
 * Maps each Option to a chosen value and acts as a Glide Key. getValue falls back to the option's
 * default, equality and hashing delegate to the map, and updateDiskCacheKey feeds each entry into
 * a MessageDigest through that option's own updater.
 */
package image;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option.CacheKeyUpdater;

public final class Options implements Key {
  public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

  public final Object getValue(Option option) {
    SimpleArrayMap options = this.values;
    Object orDefault;
    // containsKey is tested instead of checking for a null value, so an entry explicitly set to
    // null returns null rather than the option's default.
    if (options.containsKey(option)) {
      orDefault = options.getOrDefault(option, null);
    } else {
      orDefault = option.value;
    }
    return orDefault;
  }

  @Override
  public final int hashCode() {
    return this.values.hashCode();
  }

  @Override
  public final String toString() {
    return "Options{values=" + this.values + '}';
  }

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    // The entry count is read through the base map type
    for (int i = 0; i < ((SimpleArrayMap) this.values).size(); i++) {
      Option option = (Option) this.values.keyAt(i);
      Object valuesAt = this.values.valueAt(i);
      CacheKeyUpdater keyUpdater = option.updater;
      // The key bytes are computed on first use and cached on the Option, so later digests of any
      // Options holding that option reuse the array.
      byte[] keyBytes = option.keyBytes;
      if (keyBytes == null) {
        keyBytes = option.key.getBytes(Key.CHARSET);
        option.keyBytes = keyBytes;
      }
      // Entries are visited in map index order, so the digest depends on that order as well as on
      // the keys and values.
      keyUpdater.update(keyBytes, valuesAt, messageDigest);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof Options) {
      Options options = (Options) o;
      if (values.equals(options.values))
        return true;
    }
    return false;
  }
}
