/*
 * Hosts SelectContactsFragment in frameContacts. It passes the file path, id, name, category,
 * contact list and local-video flag from the launching intent to the fragment as arguments. Each
 * resume also reports a screen view.
 */
package com.aldevan.solsavel.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.helpers.FragmentHelper;

import app.ui2.SelectContactsFragment;

import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.R;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.dialer.ui.base.BaseActivity;

public class SelectContactsActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts);
        // A missing string extra comes back as null and is passed on as null; isLocalVideo
        // defaults to false.
        String filePath = getIntent().getStringExtra("filePath");
        String uniqId = getIntent().getStringExtra("uniqId");
        String name = getIntent().getStringExtra("name");
        String category = getIntent().getStringExtra("category");
        String[] contactlist = getIntent().getStringArrayExtra("contactlist");
        boolean isLocalVideo = getIntent().getBooleanExtra("isLocalVideo", false);
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // here would stack a duplicate on top.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager selectContactFrag = getSupportFragmentManager();
        FragmentTransaction selectFragTransaction = FragmentHelper.beginTransaction(selectContactFrag, selectContactFrag);
        Fragment selectContactsFragment = new SelectContactsFragment();
        Bundle args = new Bundle();
        args.putString("filePath", filePath);
        args.putString("uniqId", uniqId);
        args.putString("name", name);
        args.putString("category", category);
        // The key changes case here: it is read as "contactlist" from the intent but stored as
        // "contactList" for the fragment.
        args.putStringArray("contactList", contactlist);
        args.putBoolean("isLocalVideo", isLocalVideo);
        selectContactsFragment.setArguments(args);
        // The "selectFragment" tag lets the fragment be looked up later by that name.
        selectFragTransaction.add(R.id.frameContacts, selectContactsFragment, "selectFragment");
        selectFragTransaction.commit();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((DialerApplication) getApplication()).trackScreen("SetContacts", getClass().getSimpleName());
        try {
            JSONObject event = new JSONObject();
            event.put("screen_name", "SetContacts");
            Repositories.Companion.getInstance().postApiEvent(this, "screen_view", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
