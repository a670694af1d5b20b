package com.aldevan.solsavel.ringtone.interactions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.aldevan.solsavel.ringtone.R;

import app.profile.Profile2;

/**
 * Opens a contact's card in the contacts app.
 */
public final class ContactLauncher {
    private ContactLauncher() {
    }

    public static void launch(Context context, Uri lookupUri, Profile2 profile) {
        Intent intent = new Intent(Intent.ACTION_VIEW, lookupUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.add_contact_not_available, Toast.LENGTH_SHORT).show();
        }
    }
}
