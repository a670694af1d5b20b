/*
 * Methods a WebView page can call from JavaScript to feed the earnings dashboard. Three methods
 * pass count strings on to text-updating callbacks. remind_btn opens a reminder bottom sheet for a
 * referral, using the user id and full name stored at construction. The remaining button methods
 * have empty bodies.
 */
package app.welvoria;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.aldevan.solsavel.view.welvoRia.ShareEarningDashboard;

import app.ui.callbacks.ReminderBottomSheet;

public final class ReferralJsBridge {

    public final ShareEarningDashboard dashboard;

    public final String userId;

    public final String fullName;

    public final EarnTextUpdater totalEarningCallback;

    public final EarnTextUpdater approvedCallback;

    public final EarnTextUpdater pendingCallback;

    public ReferralJsBridge(ShareEarningDashboard dashboard, String userId, String fullName, EarnTextUpdater totalEarningCallback, EarnTextUpdater approvedCallback, EarnTextUpdater pendingCallback) {
        this.dashboard = dashboard;
        this.userId = userId;
        this.fullName = fullName;
        this.totalEarningCallback = totalEarningCallback;
        this.approvedCallback = approvedCallback;
        this.pendingCallback = pendingCallback;
    }

    /**
     * WebView calls JavascriptInterface methods on its own background thread, not the main thread.
     * The string goes to the callback exactly as the page sent it.
     */
    @JavascriptInterface
    public final void approvedCount(String approvedCount) {
        this.approvedCallback.invoke(approvedCount);
    }

    @JavascriptInterface
    public final void continue_btn() {
    }

    @JavascriptInterface
    public final void copy_btn() {
    }

    @JavascriptInterface
    public final void pendingCount(String pendingCount) {
        this.pendingCallback.invoke(pendingCount);
    }

    @JavascriptInterface
    public final void redeem_btn(String referral_id) {
    }

    @JavascriptInterface
    public final void remind_btn(String referral_id) {
        ReminderBottomSheet reminderBottomSheet = new ReminderBottomSheet();
        Bundle bundle = new Bundle();
        // Each call builds a new sheet. The referral id comes from the page, while the user id and
        // name come from the constructor.
        bundle.putString("user_id", this.userId);
        bundle.putString("Referral_ID", referral_id);
        bundle.putString("Full_name", this.fullName);
        reminderBottomSheet.setArguments(bundle);
        reminderBottomSheet.show(this.dashboard.getSupportFragmentManager(), "remindBottomSheet");
    }

    @JavascriptInterface
    public final void total_earning(String value1) {
        // Same pattern as the two count methods: the page's value goes straight to its callback.
        this.totalEarningCallback.invoke(value1);
    }
}
