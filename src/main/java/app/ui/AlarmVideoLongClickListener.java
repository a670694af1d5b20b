package app.ui;

import android.view.View;

/**
 * Long-press listener that toggles the row's selection in the adapter. Every action value does
 * this, so a long press on an unselected row starts multi-select.
 */
public final class AlarmVideoLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final AlarmEventAdapter adapter;
    public final int position;

    public AlarmVideoLongClickListener(AlarmEventAdapter alarmEventAdapter, int position, int action) {
        this.action = action;
        this.adapter = alarmEventAdapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.action) {
            case 0:
                AlarmEventAdapter alarmEventAdapter = this.adapter;
                alarmEventAdapter.toggleSelection(this.position);
                break;
            default:
                AlarmEventAdapter alarmEventAdapter2 = this.adapter;
                alarmEventAdapter2.toggleSelection(this.position);
                break;
        }
        // Returning true consumes the long press, so the view's ordinary click listener does not
        // also fire when the finger lifts.
        return true;
    }
}
