package watch;

import java.util.ArrayDeque;

import spec.HolderEntry;

/** Watches units of work whose constraints changed; queue holds those still to be looked at. */
public final class TaskWatcher {
    /** Log level of the watcher's messages. */
    public static int state;

    /** The units of work waiting, oldest first. */
    public static final class SpecQueue {
        public final ArrayDeque<HolderEntry> items = new ArrayDeque<>();

        public synchronized void enqueue(HolderEntry entry) {
            items.add(entry);
        }

        public synchronized HolderEntry poll() {
            return items.poll();
        }
    }

    public final SpecQueue queue = new SpecQueue();
}
