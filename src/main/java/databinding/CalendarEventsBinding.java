package databinding;

import android.view.View;
import android.widget.Button;

/**
 * Views of the calendar events screen (CalendarEventsActivity): its action button.
 * Only the views the callers use so far; the screen's host is not written yet.
 */
public final class CalendarEventsBinding {
    public final View root;
    public final Button actionButton;

    public CalendarEventsBinding(View root, Button actionButton) {
        this.root = root;
        this.actionButton = actionButton;
    }
}
