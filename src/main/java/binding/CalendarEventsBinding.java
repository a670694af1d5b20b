package binding;

import android.view.View;

/** One event shown over the host: its view, which answer.sms.DispatchRunnable kind 11 removes again. */
public final class CalendarEventsBinding {
    public final View view;

    public CalendarEventsBinding(View view) {
        this.view = view;
    }
}
