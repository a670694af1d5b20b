package app.dialer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.ArrayMap;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.onboarding.OnboardingMenuActivity;

import java.util.ArrayList;
import java.util.List;

import adapter.AdapterRow;
import app.callback.CallbackAdapter;
import app.holder.TaggedHolder;
import app.ui2.InfoDialogFragment;
import callbacks.ScreenController;
import shortcuts.ContactEntry;

/**
 * The favourites (speed dial) list: the starred contacts with a number; a tap calls the number
 * through the hosting screen. While the app is not the default dialer it asks to become it.
 */
public class DialerFragment extends Fragment {
    public Context context;
    public ScreenController screenController;
    public static final int LOADER_FAVORITES = 1;

    public ListView listView;
    public View emptyView;
    public FavoritesAdapter adapter;
    /** Row offsets saved before the list changes, by item id, so rows can slide to their new place. */
    public LongSparseArray<Integer> leftPositions = new LongSparseArray<>();
    public LongSparseArray<Integer> topPositions = new LongSparseArray<>();
    public long animationDuration = 300L;
    /** The tiles' listener: hands their clicks to this list's screen. */
    public final DescriptorRendererVisitor tileListener = new DescriptorRendererVisitor((Object) this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof ScreenController) {
            screenController = (ScreenController) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        listView = view.findViewById(R.id.favorites_list);
        emptyView = view.findViewById(R.id.favorites_empty);
        adapter = new FavoritesAdapter();
        listView.setAdapter(adapter);
        // The starred and frequent contacts come through the loader; CallbackAdapter gets its
        // results.
        LoaderManager.getInstance(this).initLoader(LOADER_FAVORITES, null, new CallbackAdapter(this, 0));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isDefaultDialer()) {
            promptDefaultDialer();
        }
    }

    private boolean isDefaultDialer() {
        TelecomManager tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        return tm != null && context.getPackageName().equals(tm.getDefaultDialerPackage());
    }

    /** Asks to become the default dialer, unless that dialog already shows. */
    public void promptDefaultDialer() {
        if (getParentFragmentManager().findFragmentByTag("phoneDefaultDialog") != null) {
            return;
        }
        InfoDialogFragment dialog = new InfoDialogFragment();
        Bundle args = new Bundle();
        args.putString("ARG_TITLE", getString(R.string.default_dialer_title));
        args.putString("ARG_POSITIVE", "Make Default");
        args.putString("ARG_NEGATIVE", "Exit");
        dialog.setArguments(args);
        dialog.setOnPositive(new DialerPromptAction(this, dialog, 0));
        dialog.setOnNegative(new DialerPromptAction(this, dialog, 2));
        dialog.show(getParentFragmentManager(), "phoneDefaultDialog");
    }

    /** Shows the "no favourites" text when the list is empty. */
    public void showEmptyView(boolean show) {
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** The app is the default dialer and setup was never done: setup starts. */
    public void startOnboarding() {
        startActivity(new Intent(context, OnboardingMenuActivity.class));
    }

    public void showSetupPrompt() {
        startOnboarding();
    }

    /** The app is the default dialer: the list can read the contacts now. */
    public void onDefaultDialerReady() {
        if (adapter != null) {
            LoaderManager.getInstance(this).restartLoader(LOADER_FAVORITES, null, new CallbackAdapter(this, 0));
        }
    }

    public void onBecameDefaultDialer() {
        onDefaultDialerReady();
    }

    /** A starred contact and the number to call. */
    public static final class FavoriteRow extends AdapterRow {
        public final String name;
        public final String number;
        public final String lookupKey;

        public FavoriteRow(long contactId, String name, String number, String lookupKey) {
            super(contactId);
            this.name = name;
            this.number = number;
            this.lookupKey = lookupKey;
        }
    }

    /** The favourites and their row views. */
    public final class FavoritesAdapter extends BaseAdapter {
        public final List<AdapterRow> items = new ArrayList<>();

        /** Shows the contacts of the cursor (StrequentQuery columns); null clears the list. */
        public void setCursor(Cursor cursor) {
            items.clear();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    items.add(new FavoriteRow(cursor.getLong(0), cursor.getString(1), cursor.getString(5), cursor.getString(4)));
                } while (cursor.moveToNext());
            }
            notifyDataSetChanged();
            refreshShortcuts();
        }

        /** The favourites, in their order, become the launcher's dynamic shortcuts (as many as it shows). */
        private void refreshShortcuts() {
            Context app = context.getApplicationContext();
            ShortcutManager shortcutManager = app.getSystemService(ShortcutManager.class);
            ArrayMap<String, ContactEntry> contacts = new ArrayMap<>();
            for (AdapterRow row : items) {
                FavoriteRow favorite = (FavoriteRow) row;
                if (contacts.size() < shortcutManager.getMaxShortcutCountPerActivity() && !contacts.containsKey(favorite.lookupKey)) {
                    contacts.put(favorite.lookupKey, new ContactEntry(favorite.itemId, favorite.lookupKey, favorite.name, contacts.size()));
                }
            }
            // the icons read the contacts' photos: off the main thread
            new Thread(() -> shortcutManager.setDynamicShortcuts(
                    new TaggedHolder(21, app, new ContactShortcutIcon(app, 2), false).createShortcuts(contacts))).start();
        }

        public boolean hasItem(int position) {
            return position >= 0 && position < items.size();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).itemId;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContactTileView tile = convertView instanceof ContactTileView ? (ContactTileView) convertView
                    : new ContactTileView(parent.getContext());
            FavoriteRow item = (FavoriteRow) items.get(position);
            tile.listener = tileListener;
            tile.bind(item.name, item.number,
                    ContactsContract.Contacts.getLookupUri(item.itemId, item.lookupKey), position, false);
            return tile;
        }
    }
}
