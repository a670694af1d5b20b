/*
 * Click listener shared by the calendar events screen, where action picks the job. 0 toggles the
 * floating action menu. 1 and any unlisted value close the menu and launch CreateNewAlarm. 2
 * deletes the selected alarms, 3 goes back, and 4 and 5 reload the events. The delete path reads
 * the adapter's events list and selectedPositions set, starts a background IO job on the matching
 * models, then cancels each alarm's PendingIntent and removes its row.
 */
package app.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.holder2.MultiHolder;

import com.aldevan.solsavel.model.AlarmVideoModel;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity;
import com.aldevan.solsavel.view.calendarevents.CreateNewAlarm;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class CalendarActionClickListener implements View.OnClickListener {
    public final int action;
    public final CalendarEventsActivity activity;

    public CalendarActionClickListener(CalendarEventsActivity calendarEventsActivity, int action) {
        this.action = action;
        this.activity = calendarEventsActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CalendarEventsActivity calendarEventsActivity = this.activity;
        switch (action) {
            case 0: {
                int i = CalendarEventsActivity.DEFAULT_VALUE;
                // Opening dims the root layout, makes both secondary buttons and their labels
                // visible (0 is View.VISIBLE), and rotates the main button. It then records the
                // open state so the next tap calls closeFabMenu instead.
                if (!calendarEventsActivity.isFabMenuOpen) {
                    ((ConstraintLayout) calendarEventsActivity.binding.rootLayout).setBackgroundColor(calendarEventsActivity.getColor(R.color.dialer_ripple_material_dark));
                    ((FloatingActionButton) calendarEventsActivity.binding.firstFab).show();
                    ((TextView) calendarEventsActivity.binding.firstFabLabel).setVisibility(0);
                    ((FloatingActionButton) calendarEventsActivity.binding.secondFab).show();
                    ((TextView) calendarEventsActivity.binding.secondFabLabel).setVisibility(0);
                    CalendarEventsActivity.rotateFab((FloatingActionButton) calendarEventsActivity.binding.mainFab, false);
                    calendarEventsActivity.isFabMenuOpen = true;
                } else {
                    calendarEventsActivity.closeFabMenu();
                }
                break;
            }
            case 1: {
                int i = CalendarEventsActivity.DEFAULT_VALUE;
                calendarEventsActivity.closeFabMenu();
                calendarEventsActivity.trackAction("Alarm");
                // The result comes back through createAlarmLauncher, so this uses the launcher
                // rather than startActivity.
                calendarEventsActivity.createAlarmLauncher.launch(new Intent(calendarEventsActivity, CreateNewAlarm.class));
                break;
            }
            case 2: {
                int i = CalendarEventsActivity.DEFAULT_VALUE;
                AlarmEventAdapter alarmEventAdapter = calendarEventsActivity.adapter;
                // The adapter is only created when events exist (CalendarEventsRunnable case 7),
                // so a null adapter means there is nothing to delete.
                if (alarmEventAdapter != null) {
                    List<AlarmVideoModel> list = alarmEventAdapter.events;
                    HashSet<Integer> hashSet = alarmEventAdapter.selectedPositions;
                    // Selected positions are turned into alarm ids first, so that the model lookup
                    // below does not depend on row order.
                    ArrayList arrayList = new ArrayList(hashSet.size());
                    Iterator<Integer> it = hashSet.iterator();
                    while (it.hasNext()) {
                        arrayList.add(list.get(it.next().intValue()).getAlarmId());
                    }
                    Iterable iterable = list;
                    // Every model whose id is among the selected ids is collected, so another row
                    // sharing an id with a selected one is included too.
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj : iterable) {
                        if (arrayList.contains(((AlarmVideoModel) obj).getAlarmId())) {
                            arrayList2.add(obj);
                        }
                    }
                    // The collected models go to a job on the IO dispatcher in GlobalScope, which
                    // is not tied to the activity's lifecycle and runs alongside the row removal
                    // below.
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
                    androidx.lifecycle.u_2 deleteTask = new androidx.lifecycle.u_2(alarmEventAdapter, arrayList2, null, 3);
                    app.coroutines.CoroutineHelper.launch(kotlinx.coroutines.GlobalScope.INSTANCE, dispatcher, deleteTask, 2);
                    // Positions are removed from highest to lowest. With selection {1, 4},
                    // removing 4 first keeps index 1 pointing at the right row, whereas removing 1
                    // first would shift old row 4 to index 3.
                    Iterator it2 = ((List) kotlin.collections.CollectionsKt.sortedWith(hashSet, java.util.Collections.reverseOrder())).iterator();
                    while (it2.hasNext()) {
                        int selectedPosition = ((Number) it2.next()).intValue();
                        // For each row with a non-null id, the PendingIntent from
                        // createAlarmIntent is cancelled in the AlarmManager held in secondary and
                        // then cancelled itself. A row with a null id is still removed.
                        MultiHolder multiHolder = new MultiHolder(alarmEventAdapter.activity, 2);
                        String alarmId = list.get(selectedPosition).getAlarmId();
                        if (alarmId != null) {
                            PendingIntent alarmIntent = multiHolder.createAlarmIntent(alarmId);
                            ((AlarmManager) multiHolder.secondary).cancel(alarmIntent);
                            alarmIntent.cancel();
                        }
                        // hashSet.remove(int) boxes to Integer, so it removes that position value
                        // rather than an index. onSelectionChange then receives the shrinking set
                        // after each row.
                        list.remove(selectedPosition);
                        alarmEventAdapter.notifyItemRangeRemoved(selectedPosition, 1);
                        hashSet.remove(selectedPosition);
                        alarmEventAdapter.onSelectionChange.invoke(hashSet);
                    }
                }
                break;
            }
            case 3: {
                int i = CalendarEventsActivity.DEFAULT_VALUE;
                calendarEventsActivity.onBackPressed();
                break;
            }
            case 4: {
                int i = CalendarEventsActivity.DEFAULT_VALUE;
                calendarEventsActivity.refreshEvents();
                break;
            }
            case 5: {
                int i = CalendarEventsActivity.DEFAULT_VALUE;
                calendarEventsActivity.refreshEvents();
                break;
            }
            default: {
                int i = CalendarEventsActivity.DEFAULT_VALUE;
                // Any other action repeats case 1: close the menu, track "Alarm" and launch
                // CreateNewAlarm.
                calendarEventsActivity.closeFabMenu();
                calendarEventsActivity.trackAction("Alarm");
                calendarEventsActivity.createAlarmLauncher.launch(new Intent(calendarEventsActivity, CreateNewAlarm.class));
                break;
            }
        }
    }
}
