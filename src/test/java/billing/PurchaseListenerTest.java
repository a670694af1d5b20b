package billing;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseListenerTest {

    /** Job 52 rule: the subscription country (price currency) is stored from the first plan details and never overwritten. */
    @Test
    public void theFirstPlanDetailsFixTheSubscriptionCountry() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PurchaseListener listener = new PurchaseListener(new SaveTask(app), 3);
        BillingResult ok = BillingResult.newBuilder().setResponseCode(0).build();

        listener.onProductDetailsResponse(BillingResult.newBuilder().setResponseCode(6).build(), List.of(plan("USD")));
        assertEquals("", new SubscriptionPrefs(app).getCountryCode());
        listener.onProductDetailsResponse(ok, List.of(plan("INR")));
        assertEquals("INR", new SubscriptionPrefs(app).getCountryCode());
        listener.onProductDetailsResponse(ok, List.of(plan("USD")));
        assertEquals("INR", new SubscriptionPrefs(app).getCountryCode());
    }

    /** Plan details as Play Billing would answer them; made up in this test. */
    static ProductDetails plan(String currency) throws Exception {
        String json = "{\"productId\":\"solsavel_gold_yearly\",\"type\":\"subs\",\"title\":\"Gold\",\"name\":\"Gold\","
                + "\"description\":\"\",\"subscriptionOfferDetails\":[{\"offerIdToken\":\"t\",\"basePlanId\":\"yearly\","
                + "\"offerTags\":[],\"pricingPhases\":[{\"priceAmountMicros\":999000000,\"priceCurrencyCode\":\"" + currency + "\","
                + "\"formattedPrice\":\"999\",\"billingPeriod\":\"P1Y\",\"recurrenceMode\":1}]}]}";
        Constructor<ProductDetails> constructor = ProductDetails.class.getDeclaredConstructor(String.class);
        constructor.setAccessible(true);
        return constructor.newInstance(json);
    }
}
