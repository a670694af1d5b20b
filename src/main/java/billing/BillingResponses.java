package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

/** The answer given to billing calls made while the store connection is down. */
public final class BillingResponses {
    public static final BillingResult result = BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
            .setDebugMessage("Service connection is disconnected.")
            .build();

    private BillingResponses() {
    }
}
