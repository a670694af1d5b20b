/*
 * Holds one contact row for a RecyclerView, looking up the photo badge, the two text views and the
 * call-to-action icon once in the constructor, and handles clicks on the row. A click on the
 * call-to-action view picks its icon from actionType. Any other click starts the call intent built
 * from number, so both fields must be set before a click arrives.
 */
package ui.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.QuickContactBadge;
import android.widget.TextView;

import app.call.VideoCallHandler;

import launch.ActivityLauncher;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ContactViewHolder extends ViewHolder
    implements View.OnClickListener {
  public final Context context;
  public final ImageView callToActionView;
  public int actionType;
  public String number;
  public final QuickContactBadge photoBadge;
  public final TextView primaryText;
  public final TextView secondaryText;

  public ContactViewHolder(View itemView) {
    super(itemView);
    itemView.setOnClickListener(this);
    photoBadge = itemView.findViewById(com.aldevan.solsavel.ringtone.R.id.photo);
    primaryText = itemView.findViewById(com.aldevan.solsavel.ringtone.R.id.primary);
    secondaryText = itemView.findViewById(com.aldevan.solsavel.ringtone.R.id.secondary);
    callToActionView = itemView.findViewById(com.aldevan.solsavel.ringtone.R.id.call_to_action);
    context = itemView.getContext();
  }

  @Override
  public void onClick(View v) {
    if (v == callToActionView) {
      switch (actionType) {
        case 1:
          // 0 is View.VISIBLE; type 1 shows the video camera icon and type 2 the phone attach
          // icon.
          callToActionView.setVisibility(0);
          callToActionView.setImageDrawable(
              context.getDrawable(
                  com.aldevan.solsavel.ringtone.R.drawable.quantum_ic_videocam_white_24));
          break;
        case 2:
          callToActionView.setVisibility(0);
          callToActionView.setImageDrawable(
              context.getDrawable(com.aldevan.solsavel.ringtone.R.drawable.ic_phone_attach));
          break;
        default:
          // Any type other than 1 or 2 throws, so an unset actionType of 0 fails here.
          throw new IllegalStateException("Invalid Call to action type: " + actionType);
      }
    } else {
      ActivityLauncher.startActivity(context, new VideoCallHandler(number, 7).buildCallIntent());
    }
  }
}
