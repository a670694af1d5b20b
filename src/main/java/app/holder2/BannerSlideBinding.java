package app.holder2;

import android.widget.ImageView;
import androidx.cardview.widget.CardView;

/**
 * Views of one banner slide (ringtone_banner_slider, bound by hand in
 * app.ui.MultiTypeRecyclerAdapter): the card (rootView) and its picture (iv_image, contentView).
 */
public final class BannerSlideBinding {
    public final CardView rootView;
    public final ImageView contentView;

    public BannerSlideBinding(CardView rootView, ImageView contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }
}
