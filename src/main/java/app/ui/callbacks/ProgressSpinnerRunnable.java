/*
 * Updates the referral dashboard's loading indicators when run. Variant 0 shows the progress bar,
 * and any other value stops the pull-to-refresh spinner and hides the bar. Both views come from
 * the fragment's binding as it is at run time, not at construction.
 */
package app.ui.callbacks;

import android.widget.ProgressBar;

import com.aldevan.solsavel.view.CustomSwipeToRefresh;

public final class ProgressSpinnerRunnable implements Runnable {

    public final int variant;
    public final ReferralDashboardFragment fragment;

    public ProgressSpinnerRunnable(ReferralDashboardFragment referralDashboardFragment, int variant) {
        this.variant = variant;
        this.fragment = referralDashboardFragment;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                ReferralDashboardFragment referralDashboardFragment = this.fragment;
                yo.k.f(referralDashboardFragment, "this$0");
                FragmentReferralDashboardBinding binding = referralDashboardFragment.binding;
                yo.k.c(binding);
                ProgressBar progressBar = (ProgressBar) binding.progressBar;
                if (progressBar != null) {
                    // Nothing in this branch hides the bar again, so a later run with another
                    // variant is needed for that.
                    progressBar.setVisibility(0);
                    return;
                }
                return;
            }
            default: {
                ReferralDashboardFragment referralDashboardFragment = this.fragment;
                yo.k.f(referralDashboardFragment, "this$0");
                FragmentReferralDashboardBinding binding = referralDashboardFragment.binding;
                yo.k.c(binding);
                // The spinner is stopped before the bar is hidden. Each view is null-checked on
                // its own, so a missing one skips only its step, and the binding field is read
                // again for the second view.
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = (CustomSwipeToRefresh) binding.refreshLayout;
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                FragmentReferralDashboardBinding progressBinding = referralDashboardFragment.binding;
                yo.k.c(progressBinding);
                ProgressBar progressBar = (ProgressBar) progressBinding.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(8);
                    return;
                }
                return;
            }
        }
    }
}
