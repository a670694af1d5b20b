package imagecache;

import android.util.ArrayMap;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A completed image load as app.imageload.ImageLoadHandler (mode 1) receives it: the registry
 * that tracks the loads, the image and the request. The handler notifies the key's listeners
 * once the registry has a result for the key.
 */
public final class VideoTrimFragment {
    public final Registry registry;
    public final Object image;
    public final Request request;

    public VideoTrimFragment(Registry registry, Object image, Request request) {
        this.registry = registry;
        this.image = image;
        this.request = request;
    }

    /** What was asked for: the cache key and the source it loads from. */
    public static final class Request {
        public final String key;
        public final Object source;

        public Request(String key, Object source) {
            this.key = key;
            this.source = source;
        }
    }

    /** The listeners and results of the loads, by key. */
    public static final class Registry {
        public final ArrayMap<String, Set<LoadListener>> listeners = new ArrayMap<>();
        public final ConcurrentHashMap<String, LoadResult> results = new ConcurrentHashMap<>();

        /** A key is complete once a result for it is held. */
        public boolean isComplete(Object source, String key) {
            return results.containsKey(key);
        }
    }
}
