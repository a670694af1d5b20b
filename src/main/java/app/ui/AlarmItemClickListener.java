/*
 * Click handler for one alarm row: while any rows are selected, a tap toggles this row's
 * selection; otherwise the tap hands the row's model to the adapter's onDayClick callback.
 */
package app.ui;

import android.view.View;

import com.aldevan.solsavel.model.AlarmVideoModel;

public final class AlarmItemClickListener implements View.OnClickListener {
    public final AlarmEventAdapter adapter;
    public final int position;
    public final AlarmVideoModel model;

    public AlarmItemClickListener(int position, AlarmEventAdapter alarmEventAdapter, AlarmVideoModel alarmVideoModel) {
        this.adapter = alarmEventAdapter;
        this.position = position;
        this.model = alarmVideoModel;
    }

    @Override
    public final void onClick(View view) {
        AlarmEventAdapter alarmEventAdapter = this.adapter;
        // A non-empty selectedPositions set means multi-select is active, so a tap grows or
        // shrinks the selection instead of opening the item.
        if (alarmEventAdapter.selectedPositions.size() > 0) {
            alarmEventAdapter.toggleSelection(this.position);
        } else {
            alarmEventAdapter.onDayClick.invoke(this.model, 11);
        }
    }
}
