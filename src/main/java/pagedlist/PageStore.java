package pagedlist;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage behind a paged list: leading placeholders, the loaded items, trailing placeholders,
 * and the offset of the loaded items in the whole list.
 */
public final class PageStore {
    public final List<Object> items = new ArrayList<>();
    public int leading;
    public int trailing;
    public int offset;
    public int loadedCount;

    public int leadingCount() {
        return leading;
    }

    public int trailingCount() {
        return trailing;
    }

    /** Placeholders included. */
    public int size() {
        return leading + loadedCount + trailing;
    }
}
