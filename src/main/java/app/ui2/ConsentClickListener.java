/*
 * Handles the two buttons of the contact-consent dialog, with the id choosing which. Id 0 records
 * Allowed and closes the dialog. Any other id records Skipped and checks WorkManager for work
 * under the dialog's worker tag. When none is still scheduled, it enqueues a daily
 * ContactConsentWorker before closing. The workerTag serves both as the lookup tag and as the
 * unique work name.
 */
package app.ui2;

import android.os.Build;
import android.view.View;

import com.aldevan.solsavel.view.ContactConentInnerDialog;
import com.aldevan.solsavel.workmanager.ContactConsentWorker;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public final class ConsentClickListener implements View.OnClickListener {
    public final int id;
    public final ContactConentInnerDialog dialog;

    public ConsentClickListener(ContactConentInnerDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        ContactConentInnerDialog dialog = this.dialog;
        switch (i) {
            case 0:
                yo.k.f(dialog, "this$0");
                dialog.recordConsent("Allowed");
                dialog.finish();
                return;
            default:
                dialog.recordConsent("Skipped");
                String str = dialog.workerTag;
                // The worker may run only with a connected network, battery not low and storage
                // not low.
                androidx.work.Constraints constraints = new androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).setRequiresBatteryNotLow(true).setRequiresStorageNotLow(true).build();
                androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(dialog);
                yo.k.e(workManager, "getInstance(...)");
                java.util.concurrent.Future future = workManager.getWorkInfosByTag(str);
                yo.k.e(future, "getWorkInfosByTag(...)");
                // Only the state of the last listed work decides whether it is still scheduled.
                boolean scheduled = false;
                try {
                    // get() blocks the click handler, which runs on the UI thread, until
                    // WorkManager returns the list.
                    Object obj = future.get();
                    yo.k.e(obj, "get(...)");
                    for (Object item : (List) obj) {
                        androidx.work.WorkInfo.State state = ((androidx.work.WorkInfo) item).getState();
                        // ENQUEUED and RUNNING count as scheduled. An empty list or a failed lookup
                        // leaves the flag false, so new work is enqueued.
                        scheduled = state == androidx.work.WorkInfo.State.ENQUEUED || state == androidx.work.WorkInfo.State.RUNNING;
                    }
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
                if (!scheduled) {
                    TimeUnit timeUnit = TimeUnit.HOURS;
                    // The work repeats every 24 hours. The first run is also delayed 24 hours, so
                    // nothing runs right after the user skips.
                    androidx.work.PeriodicWorkRequest.Builder builder = new androidx.work.PeriodicWorkRequest.Builder(ContactConsentWorker.class, 24L, timeUnit);
                    builder.setConstraints(constraints);
                    androidx.work.PeriodicWorkRequest.Builder taggedBuilder = builder.addTag(str);
                    taggedBuilder.setInitialDelay(24L, timeUnit);
                    androidx.work.PeriodicWorkRequest request = taggedBuilder.build();
                    // KEEP leaves any existing work with this unique name untouched, so a missed
                    // lookup still does not add a second copy.
                    androidx.work.WorkManager.getInstance(dialog).enqueueUniquePeriodicWork(str, androidx.work.ExistingPeriodicWorkPolicy.KEEP, request);
                }
                // The dialog closes whether or not work was enqueued.
                dialog.finish();
                return;
        }
    }
}
