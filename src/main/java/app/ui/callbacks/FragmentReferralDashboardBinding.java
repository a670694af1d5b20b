package app.ui.callbacks;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;

/** The views of fragment_referral_dashboard: the login prompt and the dashboard page. */
public final class FragmentReferralDashboardBinding {
    public final View root;
    public final TextView loginText;
    public final WebView webView;

    public FragmentReferralDashboardBinding(View root, TextView loginText, WebView webView) {
        this.root = root;
        this.loginText = loginText;
        this.webView = webView;
    }

    public static FragmentReferralDashboardBinding bind(View view) {
        return new FragmentReferralDashboardBinding(view,
                (TextView) view.findViewById(R.id.loginText), (WebView) view.findViewById(R.id.webView));
    }
}
