/*
 * Provides a no-argument Kotlin function that resets the calendar events activity's dialog state
 * and returns Unit.
 */
package app.ui;

import androidx.fragment.app.DialogFragment;

import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity;

public final class CalendarDialogResetAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int caseId;
    public final CalendarEventsActivity activity;

    public CalendarDialogResetAction(CalendarEventsActivity calendarEventsActivity, int caseId) {
        super(0);
        this.caseId = caseId;
        this.activity = calendarEventsActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                // Case 0 dismisses the active dialog if one is held and then clears isDialogShown;
                // every other caseId only clears the flag, leaving any shown dialog untouched.
                CalendarEventsActivity calendarEventsActivity = this.activity;
                DialogFragment activeDialog = calendarEventsActivity.activeDialog;
                if (activeDialog != null) {
                    activeDialog.dismiss();
                }
                // The flag is cleared even when activeDialog was null.
                calendarEventsActivity.isDialogShown = false;
                break;
            default:
                this.activity.isDialogShown = false;
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
