package billing;

import static org.junit.Assert.assertFalse;

import app.prefs.PreferenceStore;

import com.aldevan.solsavel.view.onetimePurchase.OneTimePurchaseActivity;
import com.android.billingclient.api.Purchase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
}
