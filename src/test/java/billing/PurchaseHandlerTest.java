package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.prefs.PreferenceStore;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.PurchaseStatusDialog;
import com.aldevan.solsavel.view.onetimePurchase.OneTimePurchaseActivity;
import com.aldevan.solsavel.view.subscription.SubscriptionDialogActivity;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import backend.ServerRule;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class PurchaseHandlerTest {

    @Rule
    public final ServerRule server = new ServerRule().online();

    /** Job 51 rule: a purchase the server does not verify leaves the purchased flag unset (the purchase is made up in this test). */
    @Test
    public void anUnverifiedPurchaseDoesNotSetThePurchasedFlag() throws Exception {
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.test\",\"packageName\":\"com.aldevan.solsavel.ringtone\","
                + "\"productId\":\"no_ads_solsavel\",\"purchaseTime\":1767225600000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"made-up-token\",\"acknowledged\":true}", "no-signature");
        try (ActivityController<OneTimePurchaseActivity> controller =
                     Robolectric.buildActivity(OneTimePurchaseActivity.class).setup()) {
            PurchaseHandler handler = new PurchaseHandler(controller.get(), null);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> handler.processPurchases(List.of(purchase), continuation));

            PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
            assertFalse(prefs.preferences.getBoolean(prefs.KEY_PURCHASED, false));
        }
    }

    /**
     * Job 52: the subscription offer's Buy sells solsavel_gold_yearly: Play's plan details (made up here) keep the
     * country, and a pending purchase of it (made up here) opens the result screen; nothing is paid.
     */
    @Test
    public void theSubscriptionBuyShowsThePurchaseResult() throws Exception {
        try (ActivityController<SubscriptionDialogActivity> offer =
                     Robolectric.buildActivity(SubscriptionDialogActivity.class).setup()) {
            offer.get().findViewById(R.id.subscription_buy).performClick();
            Intent buy = shadowOf(offer.get()).getNextStartedActivity();
            try (ActivityController<OneTimePurchaseActivity> controller =
                         Robolectric.buildActivity(OneTimePurchaseActivity.class, buy).setup()) {
                OneTimePurchaseActivity screen = controller.get();
                screen.binding.purchaseButton.performClick();
                PurchaseHandler handler = screen.purchaseManager;
                BillingResult ok = BillingResult.newBuilder().setResponseCode(0).build();

                new BillingListener(handler).onProductDetailsResponse(ok, List.of(PurchaseListenerTest.plan("INR")));
                assertEquals("INR", new SubscriptionPrefs(screen).getCountryCode());

                handler.billingListener.onPurchasesUpdated(ok, List.of(subscription(4)));
                Intent result = null;
                for (int i = 0; i < 250 && result == null; i++) {
                    Thread.sleep(20);
                    ShadowLooper.idleMainLooper();
                    result = shadowOf(screen).getNextStartedActivity();
                }
                assertEquals(PurchaseStatusDialog.class.getName(), result.getComponent().getClassName());
                assertEquals(screen.getString(R.string.subscription_title), result.getStringExtra("SubscriptionProductName"));
                assertEquals("Pending", result.getStringExtra("SubscriptionPurchaseStatus"));
                PreferenceStore prefs = new PreferenceStore(screen);
                assertFalse(prefs.preferences.getBoolean(prefs.KEY_PURCHASED, false));
            }
        }
    }

    /** Job 52 rule: the screen describes the subscription; one Play acknowledged (made up, paid from this test) records SUBSCRIBED_ID and shows Purchased. */
    @Test
    public void anAcknowledgedSubscriptionIsRecordedAndShown() throws Exception {
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), OneTimePurchaseActivity.class)
                .putExtra(OneTimePurchaseActivity.EXTRA_SUBSCRIPTION, "solsavel_gold_yearly");
        try (ActivityController<OneTimePurchaseActivity> controller =
                     Robolectric.buildActivity(OneTimePurchaseActivity.class, buy).setup()) {
            OneTimePurchaseActivity screen = controller.get();
            assertEquals(screen.getString(R.string.subscription_description), ((TextView) screen.binding.lifetimeText).getText().toString());
            screen.binding.purchaseButton.performClick();
            screen.purchaseManager.acknowledging = subscription(1);
            new BillingListener(screen.purchaseManager).onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(0).build());
            ShadowLooper.idleMainLooper();

            Intent result = shadowOf(screen).getNextStartedActivity();
            assertEquals(PurchaseStatusDialog.class.getName(), result.getComponent().getClassName());
            assertEquals("Purchased", result.getStringExtra("SubscriptionPurchaseStatus"));
            assertEquals("GPA.sub", result.getStringExtra("SubscriptionOrderid"));
            assertEquals("solsavel_gold_yearly", new SubscriptionPrefs(screen).getPreferences().getString("SUBSCRIBED_ID", null));
        }
    }

    /** A purchase of the subscription in the given Play state; made up in this test. */
    private static Purchase subscription(int state) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.sub\",\"packageName\":\"com.aldevan.solsavel.ringtone\","
                + "\"productId\":\"solsavel_gold_yearly\",\"purchaseTime\":1767225600000,\"purchaseState\":" + state + ","
                + "\"purchaseToken\":\"made-up-token\",\"acknowledged\":false}", "no-signature");
    }
}
