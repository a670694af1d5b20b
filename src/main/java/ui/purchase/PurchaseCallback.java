/*
 * Acts as a one-argument callback for the one-time purchase screen, with behaviour picked by mode.
 * Mode 0 takes a product list, posts a non-empty list to the host activity's UI thread through an
 * r_2 task, and then always posts a state refresh. Any other mode treats the value as a Boolean
 * and only logs a cancellation event.
 */
package ui.purchase;

import androidx.activity.r_2;

import kotlin.jvm.internal.Lambda;

import com.aldevan.solsavel.view.onetimePurchase.OneTimePurchaseActivity;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

// mode 0: receives the product list, other: the purchase was cancelled
public final class PurchaseCallback extends Lambda implements Function1 {
    public final int mode;
    public final OneTimePurchaseActivity activity;

    public PurchaseCallback(OneTimePurchaseActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0: {
                List it = (List) value;
                OneTimePurchaseActivity host = this.activity;
                // A null or empty list skips the product hand-off, but the refresh below still
                // runs, so the screen is updated either way.
                if (!(it == null || ((Collection) it).isEmpty())) {
                    int i = OneTimePurchaseActivity.REQUEST_CODE;
                    host.runOnUiThread(new r_2(28, host, it));
                }
                // PurchaseUiUpdater with action 2 only calls refreshState on the activity.
                host.runOnUiThread(new PurchaseUiUpdater(host, 2));
                return Unit.INSTANCE;
            }
            // The Boolean is only unboxed, so a null argument throws before the event is logged,
            // and its true or false value changes nothing.
            default: {
                ((Boolean) value).booleanValue();
                OneTimePurchaseActivity host = this.activity;
                int i = OneTimePurchaseActivity.REQUEST_CODE;
                host.trackEvent("Cancelled");
                return Unit.INSTANCE;
            }
        }
    }
}
