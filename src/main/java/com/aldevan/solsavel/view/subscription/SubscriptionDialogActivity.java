package com.aldevan.solsavel.view.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.onetimePurchase.OneTimePurchaseActivity;

import app.clicks2.MultiActionClickListener;
import app.clicks2.SubscriptionResultHandler;
import app.common.dialer.ui.base.BaseActivity;
import app.prefs.PreferenceStore;

/**
 * The subscription offer: what a subscription gives, a button to what it includes, and one to
 * buy. A screen opened from here that comes back cancelled is logged; one that comes back with a
 * purchase restarts this screen, so it shows the new state.
 */
public class SubscriptionDialogActivity extends BaseActivity {
    public ActivityResultLauncher<Intent> infoLauncher;
    public ActivityResultLauncher<Intent> purchaseLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_dialog);
        infoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new SubscriptionResultHandler(this, 0));
        purchaseLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new SubscriptionResultHandler(this, 1));
        PreferenceStore store = new PreferenceStore(this);
        boolean purchased = store.preferences.getBoolean(store.KEY_PURCHASED, false);
        ((TextView) findViewById(R.id.subscription_state)).setText(
                purchased ? R.string.purchase_state_purchased : R.string.purchase_state_not_purchased);
        findViewById(R.id.subscription_close).setOnClickListener(new MultiActionClickListener(this, 0));
        findViewById(R.id.subscription_info).setOnClickListener(
                v -> infoLauncher.launch(new Intent(this, SubscriptionInfoActivity.class)));
        findViewById(R.id.subscription_buy).setOnClickListener(
                v -> purchaseLauncher.launch(new Intent(this, OneTimePurchaseActivity.class)
                        .putExtra(OneTimePurchaseActivity.EXTRA_SUBSCRIPTION, "solsavel_gold_yearly")));
    }
}
