package app.ui.callbacks;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.CustomSwipeToRefresh;

/**
 * The views of fragment_referral_dashboard: the login prompt, the dashboard page in its
 * pull-to-refresh layout, and the loading bar.
 */
public final class FragmentReferralDashboardBinding {
    public final View root;
    public final TextView loginText;
    public final WebView webView;
    public final CustomSwipeToRefresh refreshLayout;
    public final ProgressBar progressBar;

    public FragmentReferralDashboardBinding(View root, TextView loginText, WebView webView,
            CustomSwipeToRefresh refreshLayout, ProgressBar progressBar) {
        this.root = root;
        this.loginText = loginText;
        this.webView = webView;
        this.refreshLayout = refreshLayout;
        this.progressBar = progressBar;
    }

    public static FragmentReferralDashboardBinding bind(View view) {
        return new FragmentReferralDashboardBinding(view,
                (TextView) view.findViewById(R.id.loginText), (WebView) view.findViewById(R.id.webView),
                (CustomSwipeToRefresh) view.findViewById(R.id.refreshLayout),
                (ProgressBar) view.findViewById(R.id.progressBar));
    }
}
