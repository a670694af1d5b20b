package scheduler;

import java.util.HashMap;
import java.util.Map;

import spec.HolderEntry;

/**
 * Keeps the units of work being tracked: cache.store finds a unit by id, entries and jobs hold the
 * tracked ones and the job watching each (both written under lock), executor and state are what
 * those jobs run on.
 */
public final class CacheOwner {
    /** Units of work by id. */
    public static final class Store {
        public final Map<String, HolderEntry> specs = new HashMap<>();

        public synchronized HolderEntry find(String id) {
            return specs.get(id);
        }
    }

    public static final class Cache {
        public final Store store = new Store();
    }

    public final Cache cache = new Cache();
    public final Object lock = new Object();
    public final Map<Object, HolderEntry> entries = new HashMap<>();
    public final Map<Object, Object> jobs = new HashMap<>();
    public final Object executor;
    public final Object state;

    public CacheOwner(Object executor, Object state) {
        this.executor = executor;
        this.state = state;
    }
}
