/*
 * Binds one contact row and places a call to its number when the row is tapped. The whole row is
 * the click target. The badge, primary and secondary text views are found once, and the context
 * comes from the row view.
 */
package app.sharing;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.QuickContactBadge;
import android.widget.TextView;

import app.call.VideoCallHandler;
import app.common.ConfigPrefs;

import com.aldevan.solsavel.ringtone.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ShareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final QuickContactBadge contactBadge;

    public final Context context;

    /**
     * Not set here. The binder must assign it before a tap, since onClick builds the call intent
     * from it.
     */
    public String number;

    public final TextView primaryView;

    public final TextView secondaryView;

    public ShareViewHolder(final View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);

        this.contactBadge = (QuickContactBadge) itemView.findViewById(R.id.photo);
        this.primaryView = (TextView) itemView.findViewById(R.id.primary);
        this.secondaryView = (TextView) itemView.findViewById(R.id.secondary);
        this.context = itemView.getContext();
    }

    @Override
    public final void onClick(final View view) {
        // The intent comes from a VideoCallHandler of kind 7 with the current number, and is then
        // handed to ConfigPrefs.startCall with the row's context.
        final Intent intent = new VideoCallHandler(this.number, 7).buildCallIntent();
        ConfigPrefs.startCall(this.context, intent);
    }
}
