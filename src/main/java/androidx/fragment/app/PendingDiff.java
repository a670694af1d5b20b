package androidx.fragment.app;

/**
 * A finished diff waiting to be applied (videolist.TaskRunnable kind 23): the differ (s), the
 * generation it was computed for (b), the new list (q), the snapshot it was computed against (f)
 * and the list shown before (c).
 */
public final class PendingDiff {
    public final Object s;
    public final int b;
    public final Object q;
    public final Object f;
    public final Object c;

    public PendingDiff(Object differ, int generation, Object newList, Object snapshot, Object oldList) {
        this.s = differ;
        this.b = generation;
        this.q = newList;
        this.f = snapshot;
        this.c = oldList;
    }
}
