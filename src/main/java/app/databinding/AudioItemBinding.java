package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

/**
 * Views of one calendar event row (AlarmEventAdapter binds item_event by hand, in this order): the
 * card (also the root), selection tick, description, start date/time, summary, switch and "set video".
 */
public final class AudioItemBinding {
    public final CardView root;
    public final CardView cardView;
    public final ImageView checkSelection;
    public final TextView descriptionText;
    public final TextView dateTimeText;
    public final TextView titleText;
    public final SwitchCompat switchEvent;
    public final TextView txtSetVideo;

    public AudioItemBinding(CardView root, CardView cardView, ImageView checkSelection, TextView descriptionText, TextView dateTimeText, TextView titleText, SwitchCompat switchEvent, TextView txtSetVideo) {
        this.root = root;
        this.cardView = cardView;
        this.checkSelection = checkSelection;
        this.descriptionText = descriptionText;
        this.dateTimeText = dateTimeText;
        this.titleText = titleText;
        this.switchEvent = switchEvent;
        this.txtSetVideo = txtSetVideo;
    }
}
