/*
 * Holds one image view for a list item; the image field stays null until other code sets it.
 */
package app.campaign.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ImageViewHolder extends ViewHolder {
    public ImageView image;

    public ImageViewHolder(View view) {
        super(view);
    }
}
