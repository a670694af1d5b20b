/*
 * Runnable tasks for the calendar events screen, one per action value. Cases 0 and 2 to 6 show the
 * empty state, hide progress and toast an error message. Case 1 sets and the default clears the
 * keep-screen-on window flag. Case 7 builds the list adapter from the loaded events, 8 shows the
 * download progress dialog, and 9 shows a one-button confirmation dialog.
 */
package app.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.BundleFactory;
import app.sheet.ViewFinder;
import app.ui2.InfoDialogFragment;

import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity;

import java.util.ArrayList;

public final class CalendarEventsRunnable implements Runnable {
    public final int action;
    public final CalendarEventsActivity activity;

    public CalendarEventsRunnable(CalendarEventsActivity calendarEventsActivity, int action) {
        this.action = action;
        this.activity = calendarEventsActivity;
    }

    @Override
    public final void run() {
        int action = this.action;
        CalendarEventsActivity calendarEventsActivity = this.activity;
        switch (action) {
            case 0: {
                int i = CalendarEventsActivity.DEFAULT_VALUE;
                // Cases 0, 2 and 3 share this generic failure handling; cases 4 to 6 differ from
                // it only in their message.
                calendarEventsActivity.showEmptyState();
                calendarEventsActivity.hideProgress();
                Toast.makeText(calendarEventsActivity, "Calendar events are temporarily unavailable", 0).show();
                break;
            }
            case 1: {
                int i = CalendarEventsActivity.DEFAULT_VALUE;
                Window window = calendarEventsActivity.getWindow();
                if (window != null) {
                    // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, which keeps the
                    // display awake until the default branch clears the same flag, so the two must
                    // be used as a pair.
                    window.addFlags(128);
                }
                break;
            }
            case 2: {
                int i = CalendarEventsActivity.DEFAULT_VALUE;
                calendarEventsActivity.showEmptyState();
                calendarEventsActivity.hideProgress();
                Toast.makeText(calendarEventsActivity, "Calendar events are temporarily unavailable", 0).show();
                break;
            }
            case 3: {
                int i = CalendarEventsActivity.DEFAULT_VALUE;
                calendarEventsActivity.showEmptyState();
                calendarEventsActivity.hideProgress();
                Toast.makeText(calendarEventsActivity, "Calendar events are temporarily unavailable", 0).show();
                break;
            }
            case 4: {
                int i = CalendarEventsActivity.DEFAULT_VALUE;
                calendarEventsActivity.showEmptyState();
                calendarEventsActivity.hideProgress();
                Toast.makeText(calendarEventsActivity, "Need User Consent", 0).show();
                break;
            }
            case 5: {
                int i = CalendarEventsActivity.DEFAULT_VALUE;
                calendarEventsActivity.showEmptyState();
                calendarEventsActivity.hideProgress();
                Toast.makeText(calendarEventsActivity, "Google Authentication Error", 0).show();
                break;
            }
            case 6: {
                int i = CalendarEventsActivity.DEFAULT_VALUE;
                calendarEventsActivity.showEmptyState();
                calendarEventsActivity.hideProgress();
                Toast.makeText(calendarEventsActivity, "Network Error, Please check the internet", 0).show();
                break;
            }
            case 7: {
                ArrayList events = calendarEventsActivity.events;
                if (events.size() > 0) {
                    // The adapter receives two CalendarEventsHandler instances (0 and 1), an
                    // ActionHandler and an ActionDispatcher. It is stored on the activity so the
                    // delete action in CalendarActionClickListener can reach it.
                    AlarmEventAdapter alarmEventAdapter = new AlarmEventAdapter(calendarEventsActivity, events, new CalendarEventsHandler(calendarEventsActivity, 0), new ActionHandler(calendarEventsActivity, 0), new ActionDispatcher(calendarEventsActivity, 0), new CalendarEventsHandler(calendarEventsActivity, 1));
                    calendarEventsActivity.adapter = alarmEventAdapter;
                    ((RecyclerView) calendarEventsActivity.binding.recyclerView).setAdapter(alarmEventAdapter);
                    // The list is made visible and the empty text is removed so only one of them
                    // shows.
                    ViewFinder.makeVisible((RecyclerView) calendarEventsActivity.binding.recyclerView);
                    ViewFinder.makeGone((TextView) calendarEventsActivity.binding.emptyText);
                } else {
                    // An empty list skips adapter creation, leaving activity.adapter unchanged,
                    // and shows the empty state. Progress is hidden in both branches.
                    calendarEventsActivity.showEmptyState();
                }
                calendarEventsActivity.hideProgress();
                break;
            }
            case 8: {
                // Each step re-reads progressDialog and skips it when null, so a missing dialog
                // makes this case do nothing. setIndeterminate(false) switches it to a determinate
                // bar.
                ProgressDialog progressDialog = calendarEventsActivity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.setTitle("Downloading Video...");
                }
                ProgressDialog progressDialog2 = calendarEventsActivity.progressDialog;
                if (progressDialog2 != null) {
                    progressDialog2.setIndeterminate(false);
                }
                ProgressDialog progressDialog3 = calendarEventsActivity.progressDialog;
                if (progressDialog3 != null) {
                    progressDialog3.show();
                }
                break;
            }
            case 9: {
                InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
                // BundleFactory.newArgsBundle builds the base arguments. The lines below add a
                // single OK button (ARG_SHOWCANCEL false), no description or skip option, and a
                // fixed title.
                Bundle bundle = BundleFactory.newArgsBundle(0, "ARG_RES_VIEW", "ARG_NEGATIVE", null);
                bundle.putString("ARG_POSITIVE", "OK");
                bundle.putString("ARG_SKIP_NOW", null);
                bundle.putString("ARG_DESCRIPTION", null);
                bundle.putString("ARG_TITLE", "This video has been set as Default SolsaVel");
                bundle.putBoolean("ARG_SHOWCANCEL", false);
                infoDialogFragment.setArguments(bundle);
                // The callback object is built with both the activity and this dialog fragment.
                infoDialogFragment.setCallback(new androidx.fragment.app.n_2(2, calendarEventsActivity, infoDialogFragment));
                infoDialogFragment.show(calendarEventsActivity.getSupportFragmentManager(), "successMessage");
                break;
            }
            default: {
                // Clears the flag that case 1 sets, letting the screen sleep again.
                Window window2 = calendarEventsActivity.getWindow();
                if (window2 != null) {
                    window2.clearFlags(128);
                }
                break;
            }
        }
    }
}
