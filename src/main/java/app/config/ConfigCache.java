package app.config;

import android.util.LruCache;

/**
 * The small shared cache VoicemailUtils.getCache hands out (capacity 20). The first commit names
 * it config.ConfigCache as well.
 */
public class ConfigCache extends LruCache<Object, Object> {

    public ConfigCache(int maxSize) {
        super(maxSize);
    }
}
