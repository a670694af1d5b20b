package app.viewholder;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.app.DialtactsActivity;

import app.search.ContactHighlighter;
import app.ui.MultiTypeRecyclerAdapter;
import ui.list.FilteredCursor;
import ui.list.FilteredCursorLoader;

/**
 * The list of search results under the search box; its adapter filters by the typed query.
 * The home's smart-dial search: the phone's numbers, kept by T9 (FilteredCursor) as the dialpad's
 * digits come in through the search box's watcher.
 */
public class SearchResultsView extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public MultiTypeRecyclerAdapter adapter;
    public RecyclerView list;

    /** A refresh waiting on the main thread; a new query cancels it. */
    public final Runnable refreshRunnable = () -> {
        if (adapter != null) {
            adapter.refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new MultiTypeRecyclerAdapter(inflater.getContext());
        list.setAdapter(adapter);
        if (ContextCompat.checkSelfPermission(inflater.getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            LoaderManager.getInstance(this).initLoader(0, null, this);
        }
        return list;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new FilteredCursorLoader(requireContext(), ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactHighlighter.projection, null, ContactsContract.Contacts.SORT_KEY_PRIMARY);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // every number is kept first, then the query typed so far filters them
        adapter.swapCursor(cursor);
        String query = getActivity() instanceof DialtactsActivity ? ((DialtactsActivity) getActivity()).searchQuery : null;
        adapter.extra = query;
        if (cursor != null && cursor.getCount() > 0) {
            ((FilteredCursor) cursor).applyFilter(query);
        }
        adapter.refresh();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
