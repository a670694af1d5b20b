package billing;

import com.android.billingclient.api.BillingResult;

/** One logged billing event: why it happened, which call it answered, and the result given. */
public final class BillingEvents {
    public final int reason;
    public final int call;
    public final BillingResult result;

    private BillingEvents(int reason, int call, BillingResult result) {
        this.reason = reason;
        this.call = call;
        this.result = result;
    }

    public static BillingEvents create(int reason, int call, BillingResult result) {
        return new BillingEvents(reason, call, result);
    }
}
