package differ;

import java.util.ArrayList;
import java.util.List;

import pagedlist.PageCallback;
import pagedlist.VideoViewInfoList;

/**
 * The state of a paged-list differ: the current list, the snapshot being diffed against while a
 * diff runs, the generation of the latest submitted list, where list updates and page updates go,
 * and the listeners told once a new list is in place.
 */
public final class DelegateHolder {
    public int generation;
    public VideoViewInfoList snapshot;
    public VideoViewInfoList current;
    public final Object updateCallback;
    public final PageCallback pageCallback;
    public final List<Runnable> listeners = new ArrayList<>();

    public DelegateHolder(Object updateCallback, PageCallback pageCallback) {
        this.updateCallback = updateCallback;
        this.pageCallback = pageCallback;
    }

    public void onListChanged() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
