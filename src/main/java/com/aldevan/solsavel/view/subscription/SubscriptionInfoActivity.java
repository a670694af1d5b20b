package com.aldevan.solsavel.view.subscription;

import android.os.Bundle;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;

import app.clicks2.SubscriptionInfoClickListener;
import app.common.dialer.ui.base.BaseActivity;

/**
 * What a subscription includes, with "skip for now" and "cancel"; both are logged and go back.
 */
public class SubscriptionInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_info);
        findViewById(R.id.subscription_info_skip).setOnClickListener(new SubscriptionInfoClickListener(this, 0));
        findViewById(R.id.subscription_info_cancel).setOnClickListener(new SubscriptionInfoClickListener(this, 1));
    }

    public void logEvent(String event, String label) {
        DialerApplication.instance.trackEvent("SubscriptionInfo", event, label, 0L);
    }
}
