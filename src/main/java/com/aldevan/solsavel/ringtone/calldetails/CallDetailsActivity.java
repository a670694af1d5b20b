package com.aldevan.solsavel.ringtone.calldetails;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.details.CallEntry;
import app.ui2.CallDetailsAdapter;
import records.DialerRecord;

/**
 * Call details for one number (extra "number", or a tel: data Uri): the contact header, every
 * call with that number from the call log (newest first) and the number actions (footer), shown by
 * CallDetailsAdapter mode 1.
 */
public class CallDetailsActivity extends AppCompatActivity {
    public static final String EXTRA_NUMBER = "number";
    public static final String EXTRA_CAN_REPORT_CALLER_ID = "can_report_caller_id";

    public String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_details);
        Toolbar toolbar = findViewById(R.id.callDetailsToolbar);
        toolbar.setNavigationOnClickListener(view -> finish());

        Intent intent = getIntent();
        number = intent.getStringExtra(EXTRA_NUMBER);
        if (number == null && intent.getData() != null) {
            number = intent.getData().getSchemeSpecificPart();
        }
        if (number == null) {
            finish();
            return;
        }
        RecyclerView list = findViewById(R.id.callDetailsList);
        list.setAdapter(new CallDetailsAdapter(this, loadContact(number), loadEntries(number), this, null));
    }

    /**
     * The header record: name (or the number), the number to act on, and, for a saved contact, its
     * lookup Uri, photo and number label.
     */
    private DialerRecord loadContact(String number) {
        DialerRecord record = new DialerRecord();
        record.countryCode = number;
        record.region = number;
        record.presenceBits |= 0x08 | 0x10;
        Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String[] projection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.PHOTO_URI, ContactsContract.PhoneLookup.PHOTO_ID,
                ContactsContract.PhoneLookup.TYPE, ContactsContract.PhoneLookup.LABEL};
        try (Cursor cursor = getContentResolver().query(lookup, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                record.countryCode = cursor.getString(1);
                record.number = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, cursor.getLong(0)).toString();
                record.carrier = number;
                record.description = String.valueOf(ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                        getResources(), cursor.getInt(4), cursor.getString(5)));
                record.presenceBits |= 0x04 | 0x20 | 0x40;
                if (cursor.getString(2) != null) {
                    record.label = cursor.getString(2);
                    record.timeMillis = cursor.getLong(3);
                    record.presenceBits |= 0x01 | 0x02;
                }
            }
        } catch (SecurityException e) {
            // Without the contacts permission the header shows the number only.
        }
        return record;
    }

    /** The calls with this number, newest first; none without the call-log permission. */
    private List<CallEntry> loadEntries(String number) {
        List<CallEntry> entries = new ArrayList<>();
        String[] projection = {CallLog.Calls.TYPE, CallLog.Calls.FEATURES, CallLog.Calls.DATE,
                CallLog.Calls.DURATION, CallLog.Calls.DATA_USAGE};
        try (Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, projection,
                CallLog.Calls.NUMBER + " = ?", new String[]{number}, CallLog.Calls.DATE + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                CallEntry entry = new CallEntry();
                entry.callType = cursor.getInt(0);
                entry.features = cursor.getInt(1);
                entry.date = cursor.getLong(2);
                entry.duration = cursor.getLong(3);
                entry.dataUsage = cursor.isNull(4) ? 0L : cursor.getLong(4);
                entries.add(entry);
            }
        } catch (SecurityException e) {
            // No call-log permission: the list shows the header and footer only.
        }
        return entries;
    }

    /** Tells the back end the caller ID shown for number was wrong. */
    public void reportCallerId(String number) {
        try {
            JSONObject event = new JSONObject();
            event.put("number", number);
            Repositories.Companion.getInstance().postApiEvent(this, "report_caller_id", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, R.string.call_details_caller_id_reported, Toast.LENGTH_SHORT).show();
    }
}
