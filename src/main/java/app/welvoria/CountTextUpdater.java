/*
 * Runnable that writes a count string into one of the ShareEarningDashboard's labels: mode 0 sets
 * the approved label, and any other mode sets the pending label. EarnTextUpdater creates it with
 * mode 0 or 1 and posts it with runOnUiThread, so the text change happens on the UI thread.
 */
package app.welvoria;

import android.widget.TextView;

import app.dashboard.DashboardViews;

import com.aldevan.solsavel.view.welvoRia.ShareEarningDashboard;

public final class CountTextUpdater implements Runnable
{
    public final int mode;
    public final ShareEarningDashboard dashboard;
    public final String count;

    public CountTextUpdater(ShareEarningDashboard dashboard, String count, int mode)
    {
        this.mode = mode;
        this.dashboard = dashboard;
        this.count = count;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:
            {
                ShareEarningDashboard dashboard = this.dashboard;
                yo.k.f(dashboard, "this$0");
                String count = this.count;
                yo.k.f(count, "$approved");
                DashboardViews views = dashboard.views;
                if (views != null)
                {
                    TextView approvedView = (TextView) views.approvedView;
                    if (approvedView != null)
                    {
                        // With count "5" the label reads "Approved Count: 5". Nothing is written
                        // if the views holder or the approved view is null.
                        approvedView.setText("Approved Count: ".concat(count));
                    }
                }
                return;
            }
            // Every mode other than 0 takes this branch; EarnTextUpdater passes 1 here. The same
            // null checks apply to the views holder and the pending view.
            default:
            {
                ShareEarningDashboard dashboard = this.dashboard;
                yo.k.f(dashboard, "this$0");
                String count = this.count;
                yo.k.f(count, "$pending");
                DashboardViews views = dashboard.views;
                if (views != null)
                {
                    TextView pendingView = (TextView) views.pendingView;
                    if (pendingView != null)
                    {
                        pendingView.setText("Pending Count: ".concat(count));
                    }
                }
            }
        }
    }
}
