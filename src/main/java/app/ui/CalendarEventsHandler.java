/*
 * Runs one of two callbacks on a CalendarEventsActivity, chosen by kind. Kind 0 passes an
 * AlarmVideoModel to the activity's static handleAlarmVideo. Any other kind takes the set of
 * selected positions and shows or hides the activity's action button. Both paths return
 * Unit.INSTANCE.
 */
package app.ui;

import android.widget.Button;

import com.aldevan.solsavel.model.AlarmVideoModel;
import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import databinding.CalendarEventsBinding;
import kotlin.jvm.functions.Function1;

import java.util.HashSet;

public final class CalendarEventsHandler extends Lambda implements Function1 {
    /**
     * 0 selects the alarm-video path; every other value selects the selection-set path.
     */
    public final int kind;
    public final CalendarEventsActivity activity;

    public CalendarEventsHandler(CalendarEventsActivity calendarEventsActivity, int i) {
        // The 1 passed to Lambda is the arity, matching Function1.
        super(1);
        this.kind = i;
        this.activity = calendarEventsActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AlarmVideoModel alarmVideoModel = (AlarmVideoModel) obj;
                CalendarEventsActivity.handleAlarmVideo(this.activity, alarmVideoModel);
                return Unit.INSTANCE;
            default:
                // The button is only shown while at least one position is selected.
                HashSet hashSet = (HashSet) obj;
                // A null set makes this throw before any view is touched.
                Intrinsics.checkNotNullParameter(hashSet, "posi");
                int size = hashSet.size();
                CalendarEventsActivity calendarEventsActivity = this.activity;
                if (size > 0) {
                    CalendarEventsBinding calendarEventsBinding = calendarEventsActivity.binding;
                    // An unset binding throws here with the name "binding", so the throw null
                    // after it is never reached.
                    if (calendarEventsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Button button = (Button) calendarEventsBinding.actionButton;
                    // A null actionButton is skipped without error.
                    if (button != null) {
                        // 0 is View.VISIBLE.
                        button.setVisibility(0);
                    }
                } else {
                    CalendarEventsBinding calendarEventsBinding2 = calendarEventsActivity.binding;
                    if (calendarEventsBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Button button2 = (Button) calendarEventsBinding2.actionButton;
                    if (button2 == null) {
                        return Unit.INSTANCE;
                    }
                    // 8 is View.GONE, so the hidden button also gives up its layout space.
                    button2.setVisibility(8);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
