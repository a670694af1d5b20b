package app.contacts2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.aldevan.solsavel.ringtone.R;

import recycler.BaseViewHolder;
import util.ConfigPrefs;
import util.IntentFactory;

public final class AddContactHolder extends BaseViewHolder implements View.OnClickListener {

    public final Context context;

    public AddContactHolder(View itemView) {
        super(itemView);
        // The whole row is the tap target, and each tap builds a fresh dialer intent.
        itemView.setOnClickListener(this);
        context = itemView.getContext();
    }

    @Override
    public final void onClick(View v) {
        Intent intent = IntentFactory.createDialerIntent();
        ConfigPrefs.startOrShowMessage(context, intent, R.string.add_contact_not_available);
    }

}
