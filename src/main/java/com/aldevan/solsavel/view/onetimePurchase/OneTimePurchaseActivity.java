package com.aldevan.solsavel.view.onetimePurchase;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;

import app.binding.AudioItemBinding;
import app.common.dialer.ui.base.BaseActivity;
import app.prefs.PreferenceStore;
import billing.PurchaseHandler;
import ui.purchase.PurchaseClickListener;
import ui.purchase.PurchaseUiUpdater;

/**
 * The one-time "remove ads" purchase (or the subscription it is opened for): what it gives, its
 * state, and the button that starts the Play Billing flow. A purchase is shown only once billing reports it.
 */
public class OneTimePurchaseActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1001;
    /** The subscription product this screen sells instead of the one-time one (from the subscription offer). */
    public static final String EXTRA_SUBSCRIPTION = "SubscriptionProductId";

    public AudioItemBinding binding;
    /** The product's price as Play Billing formats it, once the product details arrive. */
    public String formattedPrice;
    public PurchaseHandler purchaseManager;
    public String title;
    public String productName;
    public String productId = "no_ads_solsavel";
    public String productType = "inapp";
    public ActivityResultLauncher<Intent> statusLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AudioItemBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        title = getString(R.string.remove_ads_title);
        productName = getString(R.string.remove_ads_product);
        String subscription = getIntent().getStringExtra(EXTRA_SUBSCRIPTION);
        if (subscription != null) {
            productId = subscription;
            productType = "subs";
            title = productName = getString(R.string.subscription_title);
            ((TextView) binding.lifetimeText).setText(R.string.subscription_description);
        }
        statusLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> runOnUiThread(new PurchaseUiUpdater(this, 2)));
        Toolbar toolbar = (Toolbar) binding.toolbar;
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(new PurchaseClickListener(this, 0));
        binding.purchaseButton.setOnClickListener(new PurchaseClickListener(this, 1));
        binding.termsText.setOnClickListener(new PurchaseClickListener(this, 2));
        if (new PreferenceStore(this).preferences.getBoolean(new PreferenceStore(this).KEY_PURCHASED, false)) {
            new PurchaseUiUpdater(this, 0).run();
        } else {
            refreshState();
        }
    }

    /** Shows the screen for the recorded purchase state. */
    public void refreshState() {
        PreferenceStore store = new PreferenceStore(this);
        boolean purchased = store.preferences.getBoolean(store.KEY_PURCHASED, false);
        ((TextView) binding.titleText).setText(title);
        ((TextView) binding.statusText).setText(purchased ? R.string.purchase_state_purchased : R.string.purchase_state_not_purchased);
        binding.purchaseButton.setEnabled(!purchased);
    }

    /** Records a step of the purchase flow ("Started", "Cancelled", ...). */
    public void trackEvent(String status) {
        DialerApplication.instance.trackEvent(productName, "OneTimePurchase", status);
    }
}
