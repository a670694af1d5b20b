package app.dialer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.fragment.app.Fragment;

/**
 * Contact search: the phone numbers whose contact name or number matches the typed query.
 */
public class SearchFragment extends Fragment {
    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER};

    public Context context;
    public String query;
    private SimpleCursorAdapter listAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        listAdapter = new SimpleCursorAdapter(inflater.getContext(), android.R.layout.simple_list_item_2, null,
                new String[]{PROJECTION[1], PROJECTION[2]}, new int[]{android.R.id.text1, android.R.id.text2}, 0);
        list.setAdapter(listAdapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setQueryString(query);
    }

    @Override
    public void onDestroyView() {
        if (listAdapter != null) {
            listAdapter.changeCursor(null);
            listAdapter = null;
        }
        super.onDestroyView();
    }

    /** Shows the contacts matching the query; an empty query clears the list. */
    public void setQueryString(String query) {
        this.query = query;
        if (listAdapter == null || context == null) {
            return;
        }
        Cursor cursor = null;
        if (query != null && !query.isEmpty()) {
            Uri uri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, Uri.encode(query));
            try {
                cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);
            } catch (SecurityException e) {
                cursor = null;
            }
        }
        listAdapter.changeCursor(cursor);
    }
}
