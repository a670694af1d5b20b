package app.viewholder;

import androidx.fragment.app.Fragment;

import app.ui.MultiTypeRecyclerAdapter;

/**
 * The list of search results under the search box; its adapter filters by the typed query.
 */
public class SearchResultsView extends Fragment {
    public MultiTypeRecyclerAdapter adapter;

    /** A refresh waiting on the main thread; a new query cancels it. */
    public final Runnable refreshRunnable = () -> {
        if (adapter != null) {
            adapter.refresh();
        }
    };
}
