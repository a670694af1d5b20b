package pagedlist;

import java.util.AbstractList;

/**
 * A paged list of videos over its PageStore (the form videolist.TaskRunnable kind 23 applies a
 * diff result to): the last position read, loading around a position, and telling a callback of
 * the pages loaded since a snapshot of it.
 */
public class VideoViewInfoList extends AbstractList<Object> {
    public final PageStore storage;
    public int lastPosition;

    public VideoViewInfoList(PageStore storage) {
        this.storage = storage;
    }

    @Override
    public Object get(int index) {
        int loadedIndex = index - storage.leading;
        if (loadedIndex < 0 || loadedIndex >= storage.loadedCount) {
            return null;
        }
        return storage.items.get(loadedIndex);
    }

    @Override
    public int size() {
        return storage.size();
    }

    /** Records the position read last; pages near it are the ones to load next. */
    public void loadAround(int index) {
        lastPosition = index;
    }

    /** Tells the callback of the items loaded after the snapshot was taken. */
    public void dispatchUpdates(VideoViewInfoList snapshot, PageCallback callback) {
        int before = snapshot.storage.loadedCount;
        int now = storage.loadedCount;
        if (now > before) {
            callback.onInserted(storage.leading + before, now - before);
        } else if (now < before) {
            callback.onRemoved(storage.leading + now, before - now);
        }
    }
}
