package app.campaign.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldevan.solsavel.view.NewFlickstreePlayerView;

/**
 * Views of one campaign creative card (item_campaign_creative, item_campaign_creative_video): the
 * card, its two share buttons (payload and source), and the image or the player that shows the
 * creative.
 */
public final class CreativeBinding {
    public final CardView target;
    public final LinearLayout payload;
    public final LinearLayout source;
    public final ConstraintLayout container;
    public final ImageView mediaView;
    public final NewFlickstreePlayerView playerView;
    public final View divider;

    /** An image creative: payload shares the link, source shares the image. */
    public CreativeBinding(CardView target, LinearLayout payload, LinearLayout source, ConstraintLayout container,
                           ImageView mediaView, View divider) {
        this.target = target;
        this.payload = payload;
        this.source = source;
        this.container = container;
        this.mediaView = mediaView;
        this.playerView = null;
        this.divider = divider;
    }

    /** A video creative: payload shares the video, source shares the link. */
    public CreativeBinding(CardView target, LinearLayout payload, LinearLayout source, NewFlickstreePlayerView playerView,
                           View divider, int viewType) {
        this.target = target;
        this.payload = payload;
        this.source = source;
        this.container = null;
        this.mediaView = null;
        this.playerView = playerView;
        this.divider = divider;
    }
}
