package calendar;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Views of the invite screen (InviteModuleActivity): its progress bar.
 * Only the views the callers use so far; the screen's host is not written yet.
 */
public final class CalendarEventsBinding {
    public final View root;
    public final ProgressBar progressBar;

    public CalendarEventsBinding(View root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }
}
