package pagedlist;

import java.util.List;

/** The items of one loaded page. */
public final class LoadedPage {
    public final List<Object> items;

    public LoadedPage(List<Object> items) {
        this.items = items;
    }
}
