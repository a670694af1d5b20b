package com.aldevan.solsavel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PurchaseStatusDialogTest {

    /** Job 52: the purchase result overlay shows product, order id, date and status from the extras; OK closes it with RESULT_OK. */
    @Test
    public void showsTheOrderFromTheExtrasAndOkClosesWithResultOk() {
        long time = 1_767_225_600_000L;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseStatusDialog.class)
                .putExtra("SubscriptionProductName", "Gold yearly")
                .putExtra("SubscriptionOrderid", "GPA.1234-5678")
                .putExtra("SubscriptionPurchaseTime", time)
                .putExtra("SubscriptionPurchaseStatus", "Purchased");
        try (ActivityController<PurchaseStatusDialog> controller =
                     Robolectric.buildActivity(PurchaseStatusDialog.class, intent).setup()) {
            PurchaseStatusDialog dialog = controller.get();
            ShadowLooper.idleMainLooper();
            assertEquals("Gold yearly", text(dialog, R.id.tvTitle));
            assertEquals("GPA.1234-5678", text(dialog, R.id.tvOrderid));
            assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(time), text(dialog, R.id.tvPurchasetime));
            assertEquals("Purchased", text(dialog, R.id.tvStatus));
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.lblOrderId).getVisibility());

            dialog.findViewById(R.id.txtPositive).performClick();
            assertTrue(dialog.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        }
    }

    /** Job 52 rule: a pending purchase with no order id hides the order-id label. */
    @Test
    public void aPendingPurchaseWithoutOrderHidesTheOrderLabel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseStatusDialog.class)
                .putExtra("SubscriptionPurchaseStatus", "Pending");
        try (ActivityController<PurchaseStatusDialog> controller =
                     Robolectric.buildActivity(PurchaseStatusDialog.class, intent).setup()) {
            PurchaseStatusDialog dialog = controller.get();
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, dialog.findViewById(R.id.lblOrderId).getVisibility());
            assertEquals("", text(dialog, R.id.tvOrderid));
            assertEquals("Pending", text(dialog, R.id.tvStatus));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
