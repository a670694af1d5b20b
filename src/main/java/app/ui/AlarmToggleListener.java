/*
 * Switch listener for an alarm row. It passes the row's model and the new checked state to the
 * adapter's onAlarmClick callback, with the tag "Event" when action is 0 and "Alarm" for any other
 * action value.
 */
package app.ui;

import android.widget.CompoundButton;

import com.aldevan.solsavel.model.AlarmVideoModel;

public final class AlarmToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final AlarmEventAdapter adapter;
    public final AlarmVideoModel model;

    public AlarmToggleListener(int action, AlarmEventAdapter alarmEventAdapter, AlarmVideoModel alarmVideoModel) {
        this.action = action;
        this.adapter = alarmEventAdapter;
        this.model = alarmVideoModel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The action is fixed when the listener is built, so a given row always reports under the
        // same tag.
        switch (this.action) {
            case 0:
                this.adapter.onAlarmClick.invoke(this.model, Boolean.valueOf(isChecked), "Event");
                break;
            default:
                this.adapter.onAlarmClick.invoke(this.model, Boolean.valueOf(isChecked), "Alarm");
                break;
        }
    }
}
