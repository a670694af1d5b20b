package app.holder2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/**
 * Views of one campaign card (item_campaigns_cards, bound by hand in app.welvoria.CampaignsAdapter):
 * the card (cardView, the item view), the share row (LinearShare), the thumbnail card (cardView
 * id), the campaign logo (ivCampaign), the description (tvCampaignDesc) and the title
 * (tvCampaignTitle).
 */
public final class CampaignCardBinding {
    public final CardView cardView;
    public final LinearLayout shareLayout;
    public final CardView thumbnailCard;
    public final ImageView logoView;
    public final TextView descView;
    public final TextView titleView;

    public CampaignCardBinding(CardView cardView, LinearLayout shareLayout, CardView thumbnailCard, ImageView logoView,
                               TextView descView, TextView titleView) {
        this.cardView = cardView;
        this.shareLayout = shareLayout;
        this.thumbnailCard = thumbnailCard;
        this.logoView = logoView;
        this.descView = descView;
        this.titleView = titleView;
    }
}
