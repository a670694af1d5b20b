package com.aldevan.solsavel.ringtone.shortcuts;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import app.call.VideoCallHandler;
import launch.ActivityLauncher;

/**
 * Opened by a contact's launcher shortcut (action CALL_CONTACT with the extra contactId, as the
 * shortcut refresh builds it): it calls the contact's number, the default one when there are
 * several, and closes. It shows nothing of its own.
 */
public class CallContactActivity extends Activity {
    public static final String ACTION_CALL_CONTACT = "com.aldevan.solsavel.ringtone.shortcuts.CALL_CONTACT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ACTION_CALL_CONTACT.equals(getIntent().getAction())) {
            String number = defaultNumber(getIntent().getLongExtra("contactId", -1));
            if (number != null) {
                // the same call a tap on a contact in the list places
                ActivityLauncher.startActivity(this, new VideoCallHandler(number, 7).buildCallIntent());
            }
        }
        finish();
    }

    private String defaultNumber(long contactId) {
        try (Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.NUMBER},
                Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, Phone.IS_SUPER_PRIMARY + " DESC")) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
