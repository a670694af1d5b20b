/*
 * Holds the views of one contact row, looked up by id in the inflated row layout, along with the
 * row's Context. ContactListAdapter fills these views when it binds the row.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.widget.QuickContactBadge;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.aldevan.solsavel.ringtone.R;

public final class ContactViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnClickListener {

    public final Context context;
    public final TextView nameView;
    public final QuickContactBadge photoBadge;
    public final AppCompatCheckBox checkBox;
    public final TextView otherAssignedView;

    public ContactViewHolder(View view) {
        super(view);

        Context context = view.getContext();
        this.context = context;
        // Clicks on click_target go to onClick, which does nothing, so tapping the row takes no
        // action; selection changes come through the checkbox listener that the adapter sets.
        view.findViewById(R.id.click_target).setOnClickListener(this);
        TextView headerView = (TextView) view.findViewById(R.id.header);
        this.checkBox = (AppCompatCheckBox) view.findViewById(R.id.chSelectContact);

        this.nameView = (TextView) view.findViewById(R.id.contact_name);
        this.otherAssignedView = (TextView) view.findViewById(R.id.contact_other_assigned);
        this.photoBadge = (QuickContactBadge) view.findViewById(R.id.photo);
    }

    @Override
    public void onClick(View view) {
    }
}
