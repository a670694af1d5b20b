package pagedlist;

/** Told of the ranges of a paged list that loaded, changed or went. */
public interface PageCallback {
    void onChanged(int position, int count);

    void onInserted(int position, int count);

    void onRemoved(int position, int count);
}
