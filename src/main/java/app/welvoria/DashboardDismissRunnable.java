/*
 * Ends a loading state on the earnings dashboard and closes a dialog. It stops the swipe-refresh
 * spinner if it is running, shows the given text view, hides the given progress bar, and dismisses
 * the dialog. Both type codes run the same steps.
 */
package app.welvoria;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui2.InfoDialogFragment;

import com.aldevan.solsavel.view.CustomSwipeToRefresh;
import com.aldevan.solsavel.view.welvoRia.ShareEarningDashboard;

import earning.ShareEarningBinding;

public final class DashboardDismissRunnable implements Runnable {
    public final int type;
    public final ShareEarningDashboard dashboard;
    /**
     * May be null; it is only touched when present. The same holds for progressBar.
     */
    public final TextView textView;
    public final ProgressBar progressBar;

    /**
     * Not null-checked, so dismiss is always attempted.
     */
    public final InfoDialogFragment dialog;

    public DashboardDismissRunnable(ShareEarningDashboard shareEarningDashboard, TextView textView, ProgressBar progressBar, InfoDialogFragment infoDialogFragment, int i) {
        this.type = i;
        this.dashboard = shareEarningDashboard;
        this.textView = textView;
        this.progressBar = progressBar;
        this.dialog = infoDialogFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        InfoDialogFragment dialog = this.dialog;
        ProgressBar progressBar = this.progressBar;
        TextView textView = this.textView;
        ShareEarningDashboard dashboard = this.dashboard;
        switch (i) {
            case 0:
                ShareEarningBinding binding = dashboard.binding;
                // The binding can be null, and then the refresh state is left alone.
                if (binding != null && ((CustomSwipeToRefresh) binding.swipeRefresh).isRefreshing()) {
                    ((CustomSwipeToRefresh) binding.swipeRefresh).setRefreshing(false);
                }
                if (textView != null) {
                    // 0 is View.VISIBLE and the 8 below is View.GONE, so the bar stops taking
                    // space and the text takes its place.
                    textView.setVisibility(0);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(8);
                }
                // Dismissed last, after the views are reset. Since the run touches views, it has
                // to run on the main thread.
                dialog.dismiss();
                break;
            default:
                ShareEarningBinding binding2 = dashboard.binding;
                if (binding2 != null && ((CustomSwipeToRefresh) binding2.swipeRefresh).isRefreshing()) {
                    ((CustomSwipeToRefresh) binding2.swipeRefresh).setRefreshing(false);
                }
                if (textView != null) {
                    textView.setVisibility(0);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(8);
                }
                dialog.dismiss();
                break;
        }
    }
}
