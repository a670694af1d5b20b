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

/**
 * id 0 records consent and closes. Any other id records a skip and makes sure a consent worker is
 * scheduled under the dialog's worker tag.
 */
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
                // Allowing schedules no work.
                dialog.finish();
                return;
            default:
                dialog.recordConsent("Skipped");
                String str = dialog.workerTag;
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                Set triggers = Build.VERSION.SDK_INT >= 24 ? ko.p_2.N0(linkedHashSet) : ko.z_2.a;
                androidx.work.d_2 constraints = new androidx.work.d_2(2, false, false, true, true, -1L, -1L, triggers);
                e3.q_2 workManager = e3.q_2.R(dialog);
                yo.k.e(workManager, "getInstance(...)");
                ci.d_2 statusRunnable = new ci.d_2(workManager, str);
                ((k2.x_2) ((m3.i_2) workManager.f).a).execute(statusRunnable);
                o3.i_2 future = (o3.k) statusRunnable.b;
                // get() blocks the click thread until the tag lookup finishes.
                yo.k.e(future, "getWorkInfosByTag(...)");
                // Only the state of the last listed work decides whether it is still scheduled.
                boolean scheduled = false;
                try {
                    Object obj = future.get();
                    yo.k.e(obj, "get(...)");
                    for (Object item : (List) obj) {
                        int state = z.d_2.d(((androidx.work.b0_2) item).b);
                        // States 0 and 1 count as scheduled. An empty list or a failed lookup
                        // leaves the flag false, so new work is enqueued.
                        scheduled = state == 0 || state == 1;
                    }
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
                if (!scheduled) {
                    TimeUnit timeUnit = TimeUnit.HOURS;
                    androidx.work.d0_2 builder = new androidx.work.y_2(ContactConsentWorker.class, 24L);
                    ((m3.q_2) builder.c).j = constraints;
                    androidx.work.d0_2 taggedBuilder = (androidx.work.y_2) builder.a(str);
                    ((m3.q_2) taggedBuilder.c).g = timeUnit.toMillis(24L);
                    // Rejects a delay that would overflow when added to the current time.
                    if (Long.MAX_VALUE - System.currentTimeMillis() <= ((m3.q_2) taggedBuilder.c).g) {
                        throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
                    }
                    androidx.work.z_2 request = (androidx.work.z_2) taggedBuilder.c();
                    e3.q_2.R(dialog).P(str, request);
                }
                dialog.finish();
                return;
        }
    }
}
