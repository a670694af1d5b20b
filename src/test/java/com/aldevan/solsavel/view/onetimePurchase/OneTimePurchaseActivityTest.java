package com.aldevan.solsavel.view.onetimePurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.prefs.PreferenceStore;

import com.aldevan.solsavel.ringtone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OneTimePurchaseActivityTest {

    /** Job 51: the remove-ads screen shows "ads are shown"; tapping buy starts billing, which stays unpaid. */
    @Test
    public void buyingWithoutAPlayPurchaseLeavesTheAppUnpaid() {
        try (ActivityController<OneTimePurchaseActivity> controller =
                     Robolectric.buildActivity(OneTimePurchaseActivity.class).setup()) {
            OneTimePurchaseActivity screen = controller.get();
            TextView status = (TextView) screen.binding.statusText;
            assertEquals(screen.getString(R.string.purchase_state_not_purchased), status.getText().toString());
            assertTrue(screen.binding.purchaseButton.isEnabled());

            screen.binding.purchaseButton.performClick();
            ShadowLooper.idleMainLooper();

            assertTrue(screen.purchaseManager != null);
            PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
            assertFalse(prefs.preferences.getBoolean(prefs.KEY_PURCHASED, false));
            assertFalse(screen.isFinishing());
            assertEquals(screen.getString(R.string.purchase_state_not_purchased), status.getText().toString());
        }
    }
}
