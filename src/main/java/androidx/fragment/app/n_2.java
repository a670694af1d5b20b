package androidx.fragment.app;

import com.aldevan.solsavel.view.WhatsappStatusAlertDialog;
import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A dialog action that several screens hand to an InfoDialogFragment: kind picks the work on
 * (first, second). Written so far: 5, the cancel action of WhatsappStatusAlertDialog's info
 * dialog (CoroutineTaskRunner kind 5), which closes the dialog and the screen; 2, the callback of
 * the calendar screen's success dialog, which makes it the screen's active dialog.
 */
public final class n_2 implements Function0<Unit>, Function1<Object, Unit> {
    public final int kind;
    public final Object first;
    public final Object second;

    public n_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Unit invoke() {
        return invoke(null);
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 5:
                ((DialogFragment) first).dismissAllowingStateLoss();
                ((WhatsappStatusAlertDialog) second).finish();
                return Unit.INSTANCE;
            case 2: {
                // The callback of the calendar screen's "set as default" success dialog
                // (CalendarEventsRunnable 9), once its view is up: it is the screen's active
                // dialog, which CalendarDialogResetAction dismisses.
                CalendarEventsActivity activity = (CalendarEventsActivity) first;
                activity.activeDialog = (DialogFragment) second;
                activity.isDialogShown = true;
                return Unit.INSTANCE;
            }
            case 13: {
                // androidx.lifecycle.t_2 task 10, once its producer closes: the entry leaves the
                // holder's tracker, and the last one to leave stops the tracking.
                androidx.lifecycle.ChannelHolder.Tracker tracker = ((androidx.lifecycle.ChannelHolder) first).tracker;
                synchronized (tracker.lock) {
                    if (tracker.listeners.remove((androidx.lifecycle.ChannelEntry) second) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking();
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("n_2 kind " + kind + " is not written yet");
        }
    }
}
