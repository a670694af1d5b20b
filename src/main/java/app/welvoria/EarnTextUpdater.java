/*
 * Function1 callbacks that receive dashboard strings and route them to ShareEarningDashboard's
 * views. Mode 0 sets the earn text directly. Modes 1 and 2 wrap the approved or pending value in a
 * CountTextUpdater and post it with runOnUiThread.
 */
package app.welvoria;

import android.widget.TextView;

import app.dashboard.DashboardViews;

import com.aldevan.solsavel.view.welvoRia.ShareEarningDashboard;

public final class EarnTextUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
    public final int mode;
    public final ShareEarningDashboard dashboard;

    public EarnTextUpdater(ShareEarningDashboard dashboard, int mode)
    {
        super(1);
        this.mode = mode;
        this.dashboard = dashboard;
    }

    @Override
    public final Object invoke(Object o1)
    {
        switch (mode)
        {
            case 0:
            {
                String s = (String) o1;
                yo.k.f(s, "earn");
                DashboardViews views = this.dashboard.views;
                if (views != null)
                {
                    TextView earnView = (TextView) views.earnView;
                    if (earnView != null)
                    {
                        // Unlike the other modes, this one writes to the view on whatever thread
                        // invokes it. The write is skipped if the views holder or earnView is
                        // null.
                        earnView.setText(s);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1:
            {
                String s = (String) o1;
                yo.k.f(s, "approved");
                ShareEarningDashboard dashboard = this.dashboard;
                // CountTextUpdater mode 0 prefixes the value with "Approved Count: ".
                dashboard.runOnUiThread(new CountTextUpdater(dashboard, s, 0));
                return kotlin.Unit.INSTANCE;
            }
            default:
            {
                String s = (String) o1;
                yo.k.f(s, "pending");
                ShareEarningDashboard dashboard = this.dashboard;
                // Any mode other than 0 and 1 treats the value as the pending count.
                // CountTextUpdater mode 1 labels it "Pending Count: ".
                dashboard.runOnUiThread(new CountTextUpdater(dashboard, s, 1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
