/*
 * Holds a label, a relative layout and an icon for one list item; the constructor sets none of
 * them, so all three start null.
 */
package app.campaign.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class RelativeViewHolder extends ViewHolder {
    public TextView label;
    public RelativeLayout layout;
    public ImageView icon;

    public RelativeViewHolder(View view) {
        super(view);
    }
}
