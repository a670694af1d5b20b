package app.contacts2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.task.DispatchingClickListener;
import app.ui.callbacks.CallbackRouter;

import com.aldevan.solsavel.ringtone.R;

/**
 * The contacts list behind a permission prompt. "Allow" asks for the contacts permissions; the
 * answer goes to CallbackRouter.onActivityResult, which hides the prompt and starts loader 0 when
 * both are granted. "Open settings" (DispatchingClickListener kind 10) opens the app's system page;
 * coming back from it (request 121) checks again.
 */
public class SettingsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final int SETTINGS_REQUEST = 121;

    public View permissionView;
    public SimpleCursorAdapter adapter;
    public final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new CallbackRouter(this, 0));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.contacts_settings_fragment, container, false);
        permissionView = root.findViewById(R.id.contactsPermissionView);
        adapter = new SimpleCursorAdapter(requireContext(), android.R.layout.simple_list_item_1, null,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME}, new int[]{android.R.id.text1}, 0);
        ((ListView) root.findViewById(R.id.contactsList)).setAdapter(adapter);
        root.findViewById(R.id.contactsPermissionAllow).setOnClickListener(v -> permissionLauncher.launch(
                new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"}));
        root.findViewById(R.id.contactsPermissionSettings).setOnClickListener(new DispatchingClickListener(this, 10));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showContactsIfAllowed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTINGS_REQUEST) {
            showContactsIfAllowed();
        }
    }

    private void showContactsIfAllowed() {
        boolean allowed = ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED;
        permissionView.setVisibility(allowed ? View.GONE : View.VISIBLE);
        if (allowed) {
            getLoaderManager().initLoader(0, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(requireContext(), ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }
}
