/*
 * Restarts the handler's OneTimePurchaseActivity by relaunching that activity's own component as a
 * fresh task.
 */
package billing;

import android.content.ComponentName;
import android.content.Intent;

import com.aldevan.solsavel.view.onetimePurchase.OneTimePurchaseActivity;

public final class RestartActivityRunnable implements Runnable {

    public final int kind;
    public final PurchaseHandler handler;

    public RestartActivityRunnable(PurchaseHandler handler, int i) {
        this.kind = i;
        this.handler = handler;
    }

    // Every kind restarts the activity's task with its own component
    @Override
    public final void run() {
        // Both branches run identical steps, so any kind value, 0 or otherwise, gives the same
        // restart.
        switch (this.kind) {
            case 0: {
                OneTimePurchaseActivity activity = this.handler.activity;
                Intent intent = activity.getIntent();
                // When the activity has no intent, the component is null and is passed on to
                // makeRestartActivityTask as is.
                ComponentName component = intent != null ? intent.getComponent() : null;
                // makeRestartActivityTask builds a main-launcher intent with the new-task and
                // clear-task flags, so the existing task is cleared and the activity starts again
                // as its root.
                Intent makeRestartActivityTask = Intent.makeRestartActivityTask(component);
                activity.startActivity(makeRestartActivityTask);
                return;
            }
            default: {
                OneTimePurchaseActivity activity = this.handler.activity;
                Intent intent2 = activity.getIntent();
                ComponentName component2 = intent2 != null ? intent2.getComponent() : null;
                Intent makeRestartActivityTask2 = Intent.makeRestartActivityTask(component2);
                activity.startActivity(makeRestartActivityTask2);
                return;
            }
        }
    }
}
