/*
 * Switches the dashboard's loading indicators. Type 0 stops the swipe-refresh spinner and hides
 * the progress bar, and any other type shows the progress bar. Each step reads its view through
 * the dashboard's binding and does nothing while that binding is null.
 */
package app.welvoria;

import android.widget.ProgressBar;

import com.aldevan.solsavel.view.CustomSwipeToRefresh;
import com.aldevan.solsavel.view.welvoRia.ShareEarningDashboard;

import earning.ShareEarningBinding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class DashboardProgressRunnable implements Runnable {
    public final int type;
    public final ShareEarningDashboard dashboard;

    public DashboardProgressRunnable(ShareEarningDashboard shareEarningDashboard, int i) {
        this.type = i;
        this.dashboard = shareEarningDashboard;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SwipeRefreshLayout refreshLayout;
        int i = this.type;
        ShareEarningDashboard dashboard = this.dashboard;
        switch (i) {
            case 0:
                int i3 = ShareEarningDashboard.STABILITY;
                ShareEarningBinding binding = dashboard.binding;
                if (binding != null) {
                    refreshLayout = (CustomSwipeToRefresh) binding.swipeRefresh;
                } else {
                    refreshLayout = null;
                }
                if (refreshLayout != null) {
                    // Called without checking isRefreshing. Setting false when the spinner is
                    // already stopped has no visible effect.
                    refreshLayout.setRefreshing(false);
                }
                ShareEarningBinding binding2 = dashboard.binding;
                ProgressBar progressBar = binding2 != null ? (ProgressBar) binding2.progressBar : null;
                if (progressBar != null) {
                    // 8 is View.GONE.
                    progressBar.setVisibility(8);
                }
                break;
            default:
                int i4 = ShareEarningDashboard.STABILITY;
                ShareEarningBinding binding3 = dashboard.binding;
                ProgressBar progressBar2 = binding3 != null ? (ProgressBar) binding3.progressBar : null;
                if (progressBar2 != null) {
                    // 0 is View.VISIBLE. The swipe-refresh state is left as it is.
                    progressBar2.setVisibility(0);
                }
                break;
        }
    }
}
