/*
 * Reacts to in-app update state delivered by a Play Core task, and also serves as the navigation
 * drawer's item listener. onSuccess casts the task result and, depending on the mode, either
 * starts an update flow through the activity's appUpdateHelper, or offers a restart after a
 * download and then resumes a flow already in progress. Drawer selections are passed on to a new
 * MultiTaskHandler each time.
 */
package app.clicks;

import android.content.IntentSender;
import android.view.MenuItem;

import app.compat.MultiTaskHandler;

import androidx.core.content.ContextCompat;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;

/**
 * The result must be an AppUpdateInfo. Mode 0 starts the flow when updateAvailability() == 2. Other
 * modes show a restart prompt when installStatus() == 11, then start the flow when it is 3.
 */
public final class AppUpdateSuccessListener implements OnSuccessListener, NavigationView.OnNavigationItemSelectedListener {
    public final int mode;

    public final DialtactsActivity activity;


        public AppUpdateSuccessListener(DialtactsActivity activity, int mode) {
            this.activity = activity;
            this.mode = mode;
        }

        @Override
        public void onSuccess(Object result) {
            int mode = this.mode;
            DialtactsActivity activity = this.activity;
            // The cast runs for every mode, so a result that is not an AppUpdateInfo throws before
            // any branch runs.
            AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
            switch (mode) {
                case 0: {
                    int i = DialtactsActivity.ACTIVITY_STATE;
                    if (appUpdateInfo.updateAvailability() == 2) {
                        try {
                            activity.appUpdateHelper.getClass();
                            // Update type 0 is used with request code 122, which lets the activity
                            // match the flow's result. If the flow fails to launch, the failure is
                            // only printed and no update starts.
                            activity.appUpdateHelper.startUpdateFlowForResult(appUpdateInfo, 0, activity, 122);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                default: {
                    int i = DialtactsActivity.ACTIVITY_STATE;
                    if (appUpdateInfo.installStatus() == 11) {
                        activity.getClass();
                        try {
                            // Duration -2 keeps the snackbar up until it is acted on or dismissed.
                            // It is attached to drawer_layout when that view exists, otherwise to
                            // the content root. RESTART runs DialtactsClickListener in mode 0.
                            Snackbar l_2 = Snackbar.make(activity.findViewById(R.id.drawer_layout) != null ? activity.findViewById(R.id.drawer_layout) : activity.findViewById(android.R.id.content), "An update has just been downloaded.", -2);
                            l_2.setAction("RESTART", new DialtactsClickListener(activity, 0));
                            l_2.setActionTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.dialer_theme_color));
                            l_2.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // This check reads updateAvailability(), not installStatus(), and runs
                        // whether or not the prompt was shown. Play Core reports 3 for an update
                        // flow that is already in progress, which is started again here.
                        if (appUpdateInfo.updateAvailability() == 3) {
                            activity.appUpdateHelper.getClass();
                            activity.appUpdateHelper.startUpdateFlowForResult(appUpdateInfo, 0, activity, 122);
                        }
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    
    /** A drawer entry was chosen: the entries' screens are opened by MultiTaskHandler. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each selection builds a new MultiTaskHandler in mode 0 around this listener, with null
        // as the first argument. Its boolean answer is returned as whether the item was handled.
        return new MultiTaskHandler(this, 0).onMenuItemSelected(null, item);
    }
}
