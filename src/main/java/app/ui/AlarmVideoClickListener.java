/*
 * Click listener for an alarm row that hands the row's model to the adapter's onEventClick
 * callback. Every action value leads to the same call, so the action only labels the listener.
 */
package app.ui;

import android.view.View;

import com.aldevan.solsavel.model.AlarmVideoModel;

public final class AlarmVideoClickListener implements View.OnClickListener {
    public final int action;
    public final AlarmEventAdapter adapter;
    public final AlarmVideoModel model;

    public AlarmVideoClickListener(int action, AlarmEventAdapter alarmEventAdapter, AlarmVideoModel alarmVideoModel) {
        this.action = action;
        this.adapter = alarmEventAdapter;
        this.model = alarmVideoModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.adapter.onEventClick.invoke(this.model);
                break;
            default:
                this.adapter.onEventClick.invoke(this.model);
                break;
        }
    }
}
