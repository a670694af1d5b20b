/*
 * Shows an "add contact" row in a list: a tap on the row builds an add-contact intent and hands it
 * to ConfigPrefs, which either starts it or shows the "add contact not available" message.
 */
package app.contacts2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.aldevan.solsavel.ringtone.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.common.ConfigPrefs;
import app.common.IntentFactory;

public final class AddContactHolder extends ViewHolder implements View.OnClickListener {

    public final Context context;

    public AddContactHolder(View itemView) {
        super(itemView);
        // The holder registers itself as the listener, so any tap on the whole row reaches
        // onClick.
        itemView.setOnClickListener(this);
        context = itemView.getContext();
    }

    @Override
    public final void onClick(View v) {
        Intent intent = IntentFactory.createAddContactIntent();
        ConfigPrefs.startOrShowMessage(context, intent, R.string.add_contact_not_available);
    }

}
