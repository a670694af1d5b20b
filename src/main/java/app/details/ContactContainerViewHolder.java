package app.details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;

import records.DialerRecord;

/** The call-details header: photo, name, number and network, and a call-back button. */
public final class ContactContainerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final Context context;
    public final ImageView photoView;
    public final TextView nameView;
    public final TextView numberView;
    public final TextView networkView;
    public final View callbackAction;
    /** The contact shown, set on bind; region holds the number to call. */
    public DialerRecord contact;

    public ContactContainerViewHolder(View view) {
        super(view);
        context = view.getContext();
        photoView = view.findViewById(R.id.contactPhoto);
        nameView = view.findViewById(R.id.contactName);
        numberView = view.findViewById(R.id.contactNumber);
        networkView = view.findViewById(R.id.contactNetwork);
        callbackAction = view.findViewById(R.id.callBackAction);
        callbackAction.setOnClickListener(this);
    }

    /** Dials the contact's number. */
    @Override
    public void onClick(View view) {
        if (contact != null && !contact.region.isEmpty()) {
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", contact.region, null)));
        }
    }
}
