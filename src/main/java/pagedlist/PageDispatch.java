package pagedlist;

/** A loaded page on its way to the list that asked for it (videolist.TaskRunnable's default kind). */
public final class PageDispatch {
    public final Receiver receiver;
    public final int key;

    public PageDispatch(Receiver receiver, int key) {
        this.receiver = receiver;
        this.key = key;
    }

    /** Takes the page loaded for a key. */
    public interface Receiver {
        void deliver(int key, LoadedPage page);
    }
}
