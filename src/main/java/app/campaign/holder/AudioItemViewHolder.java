/*
 * Holds view references for one audio list row; the constructor only passes the row view up, so
 * each field stays null until other code assigns it.
 */
package app.campaign.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class AudioItemViewHolder extends ViewHolder {
    public LinearLayout container;
    public ImageView thumbnail;
    public TextView title;
    public TextView duration;
    public TextView subtitle;

    public AudioItemViewHolder(View view) {
        super(view);
    }

}
