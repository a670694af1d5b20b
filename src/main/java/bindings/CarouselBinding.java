package bindings;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/**
 * Views of one app tile in the apps carousel (AppCarouselAdapter binds template_video_carousal by
 * hand, in this order): the card (also the root), its icon and its label.
 */
public final class CarouselBinding {
    public final CardView root;
    public final CardView card;
    public final ImageView icon;
    public final TextView label;

    public CarouselBinding(CardView root, CardView card, ImageView icon, TextView label) {
        this.root = root;
        this.card = card;
        this.icon = icon;
        this.label = label;
    }
}
