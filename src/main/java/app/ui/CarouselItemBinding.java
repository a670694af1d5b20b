package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** The views of one snooze/dismiss carousel card (template_alarm_dismiss_carousal). */
public final class CarouselItemBinding {
    public final CardView root;
    public final CardView card;
    public final ImageView icon;
    public final TextView label;

    public CarouselItemBinding(CardView root, CardView card, ImageView icon, TextView label) {
        this.root = root;
        this.card = card;
        this.icon = icon;
        this.label = label;
    }
}
