package app.dashboard;

import android.view.View;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;

/**
 * The earnings texts of the share-and-earn dashboard (ShareEarningDashboard): the total earned and
 * the approved and pending counts that the page's script reports.
 */
public final class DashboardViews {
    public final TextView earnView;
    public final TextView approvedView;
    public final TextView pendingView;

    public DashboardViews(TextView earnView, TextView approvedView, TextView pendingView) {
        this.earnView = earnView;
        this.approvedView = approvedView;
        this.pendingView = pendingView;
    }

    public static DashboardViews bind(View root) {
        return new DashboardViews((TextView) root.findViewById(R.id.tvTotalEarning),
                (TextView) root.findViewById(R.id.tvApprovedCount),
                (TextView) root.findViewById(R.id.tvPendingCount));
    }
}
