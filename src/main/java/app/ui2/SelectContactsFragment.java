/*
 * Lists the device's contacts that have a phone number as a selectable list and saves the chosen
 * set against a video through DialerDatabaseHelper. Contacts come from a LoaderManager cursor
 * loader with id 0, whose URI and sort key follow ContactsPreferences. onLoadFinished builds the
 * adapter and wires the fast scroller to it, but only on the first non-empty load or after
 * reloadContacts. Without READ_CONTACTS the empty view offers to request the permission, and
 * onRequestPermissionsResult starts the loader and posts an analytics event. The Assign button
 * saves the selection, may send a like action, and runs a DispatchRunnable one second later.
 */
package app.ui2;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.MultiCallback;
import app.common.ConfigPrefs;
import app.common.IntentFactory;
import app.common.PermissionUtils;
import app.dispatch.SwitchableCallback;
import app.gpu.GpuListenerAdapter;
import app.incall.buttons.DispatchRunnable;
import app.layout.ScrollLayoutManager;
import app.loader.ContactsCursorLoader;
import app.logging.Log2;
import app.prefs.PreferenceListener;
import app.prefs.ContactsPreferences;
import app.ui.ViewClickHandler;
import app.widget.ActionClickListener;
import scroll.Analytics;

import com.aldevan.solsavel.model.ContactlistModel;
import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.database.Database;
import com.aldevan.solsavel.ringtone.database.DialerDatabaseHelper;
import com.aldevan.solsavel.ringtone.widget.EmptyContentView;
import com.aldevan.solsavel.view.FastScroller;
import com.aldevan.solsavel.view.LikeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectContactsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, View.OnScrollChangeListener, ActionClickListener, PreferenceListener, View.OnClickListener {
    /**
     * Set in onAttach; onCreate and the loader rely on it, so it must be set before either runs.
     */
    public Context context;

    public RecyclerView recyclerView;
    public ContactListAdapter adapter;
    public ScrollLayoutManager layoutManager;
    public FastScroller fastScroller;
    public EmptyContentView emptyView;
    /**
     * Set in onResume whenever the permission is held, and cleared once the loader has been
     * restarted.
     */
    public boolean pendingLoad = false;
    public SearchView searchView;
    public EditText searchText;
    public ContactsPreferences prefs;
    public TextView assignButton;
    public DialerDatabaseHelper databaseHelper;
    public ProgressDialog progressDialog;
    /**
     * Read from the isLocalVideo argument on each list build; when true, no like action is sent
     * after saving.
     */
    public boolean localVideo = false;
    /**
     * Holds the search stream's subscription so onDestroyView can dispose it.
     */
    private io.reactivex.disposables.Disposable searchDisposable;
    /**
     * When true, the next non-empty load rebuilds the list even though an adapter already exists.
     */
    private boolean rebuildList = false;

    @Override
    public  void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This fragment registers itself as a listener on the preferences; onLoaderReset releases
        // them.
        prefs = new ContactsPreferences(context);
        prefs.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflate the layout for this fragment
        View rootView = layoutInflater.inflate(R.layout.fragment_select_contacts, viewGroup, false);

        fastScroller = rootView.findViewById(R.id.fast_scroller);
        TextView text = rootView.findViewById(R.id.header);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        assignButton = rootView.findViewById(R.id.txtAssign);
        TextView title = rootView.findViewById(R.id.title);
        assignButton.setOnClickListener(this);
        // The dialog cannot be cancelled by the user. It is dismissed on the failed Assign paths
        // and in onDestroyView.
        progressDialog = new ProgressDialog(getActivity(), R.style.speedDialog);
        progressDialog.setMessage("please wait...");
        progressDialog.setCancelable(false);
        searchView = rootView.findViewById(R.id.searchContacts);
        searchView.setVisibility(View.VISIBLE);
        // search_src_text is the id of the EditText inside the appcompat SearchView, which lets
        // its colours and hint be styled.
        searchText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(ContextCompat.getColor(rootView.getContext(),R.color.dialer_primary_text_color));
        searchText.setHintTextColor(Color.GRAY);
        searchText.setHint("Search Contacts");
        emptyView = rootView.findViewById(R.id.empty_list_view);

        emptyView.setImage(R.drawable.empty_contacts);
        emptyView.setActionClickedListener(this);

        // Without the permission the loader is not started here. Loading waits for
        // onRequestPermissionsResult or onResume.
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
            // Without the contacts permission, offer to request it from the empty view.
            emptyView.setDescription(R.string.permission_no_contacts);
            emptyView.setActionLabel(R.string.permission_single_turn_on);
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            getLoaderManager().initLoader(0, null, this);
        }
        databaseHelper = Database.get(getActivity()).getDatabaseHelper(getActivity());
        ImageView clear= (ImageView)searchView.findViewById(R.id.search_close_btn);
        // The SearchView's own clear button gets a custom click handler.
        clear.setOnClickListener(new ViewClickHandler(this, 5));


        // Query text from the SearchView listener is pushed into this subject and feeds the
        // pipeline below.
        io.reactivex.subjects.PublishSubject flowable = io.reactivex.subjects.PublishSubject.create();

        if (searchView != null) {
            searchView.setOnQueryTextListener(new GpuListenerAdapter(flowable,11));
        }

        // Emits only after typing pauses for 800 ms, drops values equal to the previous one, and
        // uses switchMap so only the latest query's inner stream is followed. Results are
        // delivered on the main thread. startWith("") gives the subscriber one empty value at
        // once, before any typing.
        flowable.debounce(800L, java.util.concurrent.TimeUnit.MILLISECONDS).map(new MultiCallback(9)).distinctUntilChanged()
                .switchMap(new MultiCallback(10))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .startWith("")
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable d) {
                        // The disposable is kept so the subscription can be ended in
                        // onDestroyView.
                        searchDisposable = d;
                    }
                })
        .subscribe((io.reactivex.Observer) new SwitchableCallback(this, 12));


        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // When the permission is held, every resume schedules a reload, not only the first one.
        if (PermissionUtils.hasPermission(getActivity(), Manifest.permission.READ_CONTACTS)) {
             pendingLoad = true;
        }

        // Reload the contacts once the permission is available.
        if (pendingLoad && getActivity() != null && isAdded()) {
            // rebuildList is not set here, so while an adapter exists this reload leaves the list
            // on screen unchanged.
            LoaderManager.getInstance(this).restartLoader(0, null, this);
            pendingLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (searchDisposable != null) {
            // Disposing stops debounced search results from reaching views that have been
            // destroyed.
            searchDisposable.dispose();
            searchDisposable = null;
        }
        if (progressDialog!=null)
        {
            // Dismissing here keeps a dialog that is still showing from outliving the fragment's
            // views.
            progressDialog.dismiss();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Sort order 1 picks sort_key and any other value picks sort_key_alt. Display order 1
        // picks the primary URI and any other value picks the alternative one. For example, sort
        // order 2 with display order 1 gives the primary URI sorted by sort_key_alt.
        boolean sortFirst = prefs.getSortOrder() == 1;
        boolean displayFirst = prefs.getDisplayOrder() == 1;
        String sortKey = (sortFirst ? "sort_key" : "sort_key_alt");
        if (displayFirst) {
            return new ContactsCursorLoader(this.context, ContactsCursorLoader.CONTENT_URI_PRIMARY, sortKey);
        }
        return new ContactsCursorLoader(this.context, ContactsCursorLoader.CONTENT_URI_ALTERNATIVE, sortKey);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // With no contacts at all, the list, search and Assign button are hidden, and the empty
        // view offers to add a contact.
        if (cursor.getCount() == 0) {
            emptyView.setDescription(R.string.all_contacts_empty);
            emptyView.setActionLabel(R.string.all_contacts_empty_add_contact_action);
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
            assignButton.setVisibility(View.GONE);
        } else {
            // The list is built on the first non-empty result and again after reloadContacts.
            // Other loads change nothing on screen while an adapter exists. onLoaderReset clears it
            // so the next load rebuilds.
            if (adapter == null || rebuildList) {
                rebuildList = false;
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                ArrayList<ContactlistModel> contactList = new ArrayList<>();

                String selectedContactID[] = getArguments().getStringArray("contactList");
                localVideo = getArguments().getBoolean("isLocalVideo");

                // A non-empty first entry in the contactList argument means contacts are already
                // assigned, so the button reads Edit.
                if (selectedContactID != null && !selectedContactID[0].equalsIgnoreCase(""))
                {
                    assignButton.setText("Edit");
                }

                // The helper's result goes to the adapter together with the selected IDs from the
                // arguments.
                String otherSelectedContactID[] = databaseHelper.getcontactwithoutAssigned(selectedContactID);

                while (cursor.moveToNext()) {
                    String str1 = cursor.getString(1);
                    // Column 0 is the contact id and column 4 the lookup key; both are used to
                    // build the lookup URI.
                    Uri str2 = ContactsContract.Contacts.getLookupUri(cursor.getLong(0), cursor.getString(4));
                    long id = cursor.getLong(0);
                    long photoID = cursor.getLong(2);
                    String str3 = cursor.getString(3);
                    // Column 3 holds the photo URI as text, and a null value gives a null Uri.
                    Uri uri = (str3 == null) ? null : Uri.parse(str3);

                    // Rows without a phone number are skipped. Each kept contact starts
                    // unselected.
                    if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                        ContactlistModel contacts = new ContactlistModel();
                        contacts.name = str1;
                        contacts.contactUri = str2;
                        contacts.photoId = photoID;
                        contacts.getPhotoUri = uri;
                        contacts.contactID = id;
                        contacts.isSelected =false;
                        contactList.add(contacts);
                    }
                }
                // Every row lacked a phone number, so the list is hidden and the
                // all-contacts-assigned message is shown.
                if (contactList.size() == 0) {
                    emptyView.setDescription(R.string.all_contacts_assigned);
                    emptyView.setActionLabel(R.string.all_contacts_empty_add_contact_action);
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    searchView.setVisibility(View.GONE);
                    assignButton.setVisibility(View.GONE);
                }
                else {
                    searchView.setVisibility(View.VISIBLE);
                    assignButton.setVisibility(View.VISIBLE);
                    // The adapter gets the cursor as well as the built list and both ID arrays.
                    this.adapter = new ContactListAdapter(context, cursor, contactList, selectedContactID, otherSelectedContactID);
                    layoutManager = new ScrollLayoutManager(this, 1);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    // The shared scroll listener is removed before it is added, so repeated
                    // rebuilds do not register it twice.
                    recyclerView.removeOnScrollListener(Analytics.scrollListener);
                    recyclerView.addOnScrollListener(Analytics.scrollListener);
                    // The fast scroller reads its sections from the adapter and its positions from
                    // the layout manager.
                    fastScroller.indexer = adapter;
                    fastScroller.mLayoutManager = layoutManager;
                    fastScroller.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        recyclerView.setAdapter(null);
        recyclerView.setOnScrollChangeListener(null);
        // Clearing the adapter makes the next onLoadFinished rebuild the list.
        adapter = null;
        // This is the counterpart of the register call in onCreate.
        prefs.release();
    }

    @Override
    public void reloadContacts() {
        if (context != null && isAdded()) {
            // Setting the flag forces the next onLoadFinished to rebuild even though an adapter
            // exists.
            rebuildList = true;
            LoaderManager.getInstance(this).restartLoader(0, null, this);
        }
     }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // Code 1 matches the request made in onActionClicked.
        if (requestCode == 1) {
                if (grantResults.length >= 1) {
                    int result = grantResults[0];
                    String permissionName = "Contacts";
                    String permissionResult = "";
                    // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED. A grant hides the empty
                    // view and starts the loader.
                    if (result == 0) {
                        permissionResult = "Allowed";
                        emptyView.setVisibility(View.GONE);
                        getLoaderManager().initLoader(0, null, this);
                    } else if (-1 == result) {
                        permissionResult = "Denied";


                    }
                    // The event is posted for every result; any value other than 0 or -1 sends an
                    // empty result string. A JSONException is only printed.
                    try {
                        JSONObject eventProperties = new JSONObject();
                        eventProperties.put("PermissionName", permissionName);
                        eventProperties.put("Phone_Permissions", permissionResult);
                        Repositories.Companion.getInstance().postApiEvent(this.getActivity(), "is_all_Permissions_set", eventProperties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                return;
            }
    }

    @Override
    public void onActionClicked() {
        // The empty view's current action label decides what the button does.
        if (emptyView.getActionLabel() == R.string.permission_single_turn_on) {
            // Request the CONTACTS permission.  Once it is granted, onResume will
            // be called, so contacts can be reloaded.
            String[] missingPermissions =
                    PermissionUtils.getMissingPermissions(context,
                            PermissionUtils.requiredPermissions);
            // A request is made only if some required permission is still missing; its result
            // arrives in onRequestPermissionsResult with code 1.
            if (missingPermissions.length > 0) {
                Log2.log(Log.INFO,
                        "ContactsFragment.onEmptyViewActionButtonClicked",
                        "Requesting permissions: " + Arrays.toString(missingPermissions));
                ActivityCompat.requestPermissions(getActivity(), missingPermissions,
                        1);
            }
        } else if (emptyView.getActionLabel() == R.string.all_contacts_empty_add_contact_action) {
            // Add a contact from user's phone app
            final Intent newIntent = IntentFactory.createAddContactIntent();
            // The add-contact intent and a fallback message resource are passed to
            // ConfigPrefs.showToast.
            ConfigPrefs.showToast(context, newIntent, R.string.add_contact_not_available);
        } else {
            // Any label other than the two set in this fragment throws IllegalStateException.
            throw new IllegalStateException("Invalid empty content view action label.");
        }
    }

    @Override
    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
        // Every scroll change is forwarded to the fast scroller first.
        fastScroller.onRecyclerScrolled(recyclerView);
        int findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // -1 means no item is visible, so there is nothing to compare.
        if (findLastVisibleItemPosition == -1) {
            return;
        }

        String sectionLetter = adapter.getSectionLetter(findLastVisibleItemPosition);
        if (findFirstCompletelyVisibleItemPosition == findLastVisibleItemPosition && findFirstCompletelyVisibleItemPosition == 0) {

            for (ContactViewHolder keyAt : adapter.holderKeys.keySet()) {
                Object orDefault = adapter.holderKeys.getOrDefault(keyAt, null);
                Intrinsics.checkNotNull(orDefault);
                int intValue = ((Number) orDefault).intValue();

                if (intValue != 0) {
                    String sectionLetter2 = adapter.getSectionLetter(intValue);
                    if (!sectionLetter2.equals(adapter.getSectionLetter(intValue - 1))) {
                    }
                }
            }
        } else {
            if (adapter.getSectionLetter(findFirstCompletelyVisibleItemPosition).equals(sectionLetter)) {
                return;
            }

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.txtAssign:
                if (progressDialog!=null)
                {
                    // The dialog is shown at once. The failure paths below dismiss it, but the
                    // save path leaves it showing.
                    progressDialog.show();
                }

              adapter.getClass();
                List arrayList2 = null;
                try {
                    Object contacts = adapter.contactsCopy;
                    // A null contactsCopy is treated as an empty list.
                    Iterable source = (Iterable) (contacts == null ? EmptyList.INSTANCE : contacts);
                    ArrayList selectedContacts = new ArrayList<>();
                    for (Object contact : source) {
                        if (((ContactlistModel) contact).isSelected) {
                            selectedContacts.add(contact);
                        }
                    }
                    // A NullPointerException in the filtering leaves arrayList2 null, and the else
                    // branch below then only dismisses the dialog.
                    arrayList2 = TypeIntrinsics.asMutableList(selectedContacts);
                }
                catch (NullPointerException ignored){

                }
                if (arrayList2 != null) {
                    // With sections disabled nothing is saved; a toast is shown and the dialog is
                    // dismissed.
                    if (! adapter.sectionsEnabled)
                    {
                        Toast.makeText(context,"No Action performed on List",Toast.LENGTH_SHORT).show();
                        if (progressDialog!=null)
                        {
                            progressDialog.dismiss();
                        }

                    }
                    else {
                        StringBuilder onlyselectedContact = new StringBuilder();
                        // Selected IDs are joined with a trailing comma. For example, IDs 12 and
                        // 40 give "12,40,".
                        for (int i = 0; i < arrayList2.size(); i++) {
                            onlyselectedContact.append(((ContactlistModel) arrayList2.get(i)).contactID);
                            onlyselectedContact.append(",");
                        }

                        StringBuilder deselectedContact = new StringBuilder();
                        for (int j = 0; j < arrayList2.size(); j++) {
                            // The second list holds only the selected contacts whose
                            // isOtherSelected flag is set.
                            if (((ContactlistModel) arrayList2.get(j)).isOtherSelected) {
                                deselectedContact.append(((ContactlistModel) arrayList2.get(j)).contactID);
                                deselectedContact.append(",");
                            }
                        }
                        String str7 = getArguments().getString("filePath");
                        String str8 = getArguments().getString("uniqId");
                        String str9 = getArguments().getString("name");
                        String str10 = getArguments().getString("category");


                        try {
                            // sectionsEnabled is always true here, so only the count matters. No
                            // selection calls delete with an empty ID string; any selection calls
                            // insert with both lists.
                            if (adapter.sectionsEnabled && arrayList2.size() == 0) {
                                databaseHelper.deleteSolsaVel(str7, str8, onlyselectedContact.toString());
                                Toast.makeText(context, "Contact removed from Video", 0).show();
                            } else {
                                databaseHelper.insertSolsaVel(str7, str8, onlyselectedContact.toString(), deselectedContact.toString());
                            }
                        } finally {

                            // The finally block runs even if the database call throws. A like is
                            // sent only when the name does not contain sharedVideo and the video
                            // is not local.
                            if (!str9.contains("sharedVideo") && !localVideo && context != null) {
                                LikeView likeView = new LikeView(context);
                                likeView.setVideoInfo(str8, str9, str10);
                                likeView.sendLikeAction("ADD_LIKE");
                            }
                            Handler handler = new Handler();

                            // After a 1000 ms delay, the DispatchRunnable receives this fragment
                            // with the name, category and unique id.
                            handler.postDelayed(new DispatchRunnable(this, str9, str10, str8, 2), 1000);
                        }
                    }
                }
                else {
                    if (progressDialog!=null)
                    {
                        progressDialog.dismiss();
                    }

                }
                break;

            default:
                break;
        }
    }
}
