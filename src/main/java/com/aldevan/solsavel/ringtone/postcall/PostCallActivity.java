package com.aldevan.solsavel.ringtone.postcall;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.CallActionsPostCall;

import app.common.dialer.ui.base.BaseActivity;
import incall.ui.PrimaryCallInfo;

/**
 * The after-call screen: the other party's number with the call-back, message, save, block and
 * report-spam actions of CallActionsPostCall. The number comes as the "phone_number" extra.
 */
public class PostCallActivity extends BaseActivity {
    public static int initMarker;

    public CallActionsPostCall callActions;
    public PrimaryCallInfo callInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMarker = 1;
        setContentView(R.layout.activity_post_call);
        String number = getIntent().getStringExtra("phone_number");
        callInfo = new PrimaryCallInfo();
        callInfo.number = number;
        callInfo.lookupKey = lookupKeyOf(number);
        callInfo.isNewContact = callInfo.lookupKey == null;
        ((TextView) findViewById(R.id.post_call_number)).setText(number);
        callActions = findViewById(R.id.post_call_actions);
        callActions.bindOptions(callInfo, CallActionsPostCall.DEFAULT_STATE, 0, null);
    }

    /** The contact's lookup key when the number is saved, else null. */
    private String lookupKeyOf(String number) {
        if (number == null || number.isEmpty()) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.LOOKUP_KEY}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
