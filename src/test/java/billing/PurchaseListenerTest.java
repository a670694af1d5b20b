package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.aldevan.solsavel.view.SubscriptionCancelledFeedback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.List;

import app.prefs.PreferenceStore;
import testutil.TestHelper;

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

    /**
     * Job 53: the start's purchase check learns the recorded subscription no longer renews (cancelled
     * in Play), so a notification opens the feedback screen, once; one still renewing posts nothing
     * and keeps the user paid, though no one-time purchase exists.
     */
    @Test
    public void aCancelledSubscriptionOffersTheFeedbackScreenOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new SubscriptionPrefs(app).getEditor().putString("SUBSCRIBED_ID", "solsavel_gold_yearly").commit();
        PurchaseListener subscriptions = new PurchaseListener(new SaveTask(app), 5);
        BillingResult ok = BillingResult.newBuilder().setResponseCode(0).build();

        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        PreferenceStore store = new PreferenceStore(app);
        new PurchaseListener(new SaveTask(app), 4).onQueryPurchasesResponse(ok, List.of());
        subscriptions.onQueryPurchasesResponse(ok, List.of(subscription(true)));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        TestHelper.waitFor(() -> store.preferences.getBoolean(store.KEY_PURCHASED, false));
        assertTrue(store.preferences.getBoolean(store.KEY_PURCHASED, false));

        subscriptions.onQueryPurchasesResponse(ok, List.of(subscription(false)));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Intent[] opened = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        Intent feedback = opened[opened.length - 1];
        assertEquals(SubscriptionCancelledFeedback.class.getName(), feedback.getComponent().getClassName());
        assertTrue(feedback.getBooleanExtra("cancelled_feedback", false));
        assertNull(new SubscriptionPrefs(app).getPreferences().getString("SUBSCRIBED_ID", null));
    }

    /** A subscription as Play Billing would list it; made up in this test. */
    static Purchase subscription(boolean autoRenewing) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.aldevan.solsavel.ringtone\","
                + "\"productId\":\"solsavel_gold_yearly\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"t\","
                + "\"autoRenewing\":" + autoRenewing + ",\"acknowledged\":true}", "");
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
