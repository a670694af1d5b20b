/*
 * Keeps pull-to-refresh on the referral dashboard enabled only while its WebView is scrolled to
 * the very top. The check runs again on every scroll change in the view tree.
 */
package app.ui.callbacks;

import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.aldevan.solsavel.view.CustomSwipeToRefresh;

public final class ScrollEnableListener implements ViewTreeObserver.OnScrollChangedListener {

    public final ReferralDashboardFragment fragment;

    public ScrollEnableListener(ReferralDashboardFragment referralDashboardFragment) {
        this.fragment = referralDashboardFragment;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        ReferralDashboardFragment referralDashboardFragment = this.fragment;
        yo.k.f(referralDashboardFragment, "this$0");
        // The binding is read on each call, so the listener follows whatever views the fragment
        // holds at that moment.
        FragmentReferralDashboardBinding binding = referralDashboardFragment.binding;
        yo.k.c(binding);
        WebView webView = (WebView) binding.webView;
        // Example: scrollY 0 enables the refresh layout, while scrollY 1 or more, or no WebView at
        // all, disables it.
        if (webView == null || !Integer.valueOf(webView.getScrollY()).equals(0)) {
            FragmentReferralDashboardBinding swipeBinding = referralDashboardFragment.binding;
            yo.k.c(swipeBinding);
            ((CustomSwipeToRefresh) swipeBinding.refreshLayout).setEnabled(false);
            return;
        }
        FragmentReferralDashboardBinding swipeBinding = referralDashboardFragment.binding;
        yo.k.c(swipeBinding);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = (CustomSwipeToRefresh) swipeBinding.refreshLayout;
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(true);
        }
    }
}
