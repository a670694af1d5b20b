package app.campaign.holder;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

/**
 * The constructor does not look up image; it stays null until assigned.
 */
public final class ImageViewHolder extends BaseViewHolder {
    public ImageView image;

    public ImageViewHolder(View view) {
        super(view);
    }
}
