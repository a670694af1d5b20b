package app.cardbinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

/**
 * Views of one alarm row (AlarmEventAdapter binds item_alarm by hand, in this order): the card (also
 * the root), the alarm_start_time and alarmTime texts, selection tick, switch and "set video".
 */
public final class ActivityMainBinding {
    public final CardView root;
    public final TextView titleText;
    public final TextView daysText;
    public final CardView cardView;
    public final ImageView checkSelection;
    public final SwitchCompat switchAlarm;
    public final TextView txtSetVideo;

    public ActivityMainBinding(CardView root, TextView titleText, TextView daysText, CardView cardView, ImageView checkSelection, SwitchCompat switchAlarm, TextView txtSetVideo) {
        this.root = root;
        this.titleText = titleText;
        this.daysText = daysText;
        this.cardView = cardView;
        this.checkSelection = checkSelection;
        this.switchAlarm = switchAlarm;
        this.txtSetVideo = txtSetVideo;
    }
}
