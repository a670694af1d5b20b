/*
 * Holds the views of one contact row in a list: a section header, the contact's name and a
 * QuickContactBadge photo. Both the row's click target and the badge route taps to the same
 * onClick, which opens the large quick-contact card for contactUri anchored on the badge.
 */
package app.contacts2;

import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.QuickContactBadge;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;

import app.logging.Loggers;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ContactViewHolder extends ViewHolder implements View.OnClickListener {

    public final TextView headerView;
    public final TextView nameView;

    public final QuickContactBadge photoBadge;
    public final Context context;

    /**
     * Mutable and never set in this class; the binder must assign it for each bound contact before
     * a tap, or the card opens for a stale or null uri.
     */
    public Uri contactUri;

    public ContactViewHolder(View view) {
        super(view);
        context = view.getContext();

        // The tap area is the click_target child view, not the root item view.
        view.findViewById(R.id.click_target).setOnClickListener(this);

        headerView = (TextView) view.findViewById(R.id.header);
        nameView = (TextView) view.findViewById(R.id.contact_name);
        photoBadge = (QuickContactBadge) view.findViewById(R.id.photo);
        photoBadge.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        Loggers.forContext(context);
        // The badge is the anchor view whatever was tapped, so the card always appears relative to
        // the photo.
        ContactsContract.QuickContact.showQuickContact(photoBadge.getContext(), photoBadge, contactUri,
                ContactsContract.QuickContact.MODE_LARGE, null);
    }

}
