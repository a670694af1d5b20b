/*
 * Drives a WebView for one of several host screens, with mode selecting the host type held in
 * target and how each callback behaves. On errors it may show a toast and finish the host, toggle
 * the view, show an offline status, or reload the failed page once through shouldReload, which
 * remembers the last reloaded URL. Page start and finish post progress runnables for the referral
 * fragment (mode 3) and ShareEarningDashboard (mode 6). URL loading is overridden per mode: intent
 * URLs open their fallback in the feedback screen, http links open outside, or loads wait for a
 * network check. The target must match the type its mode casts to.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.net.URISyntaxException;

import app.holder2.SendFeedbackBinding;
import app.welvoria.DashboardProgressRunnable;
import app.ui.callbacks.ProgressSpinnerRunnable;
import app.ui.callbacks.ReferralDashboardFragment;
import app.util3.AppUtils;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.SendFeedbackActivity;
import com.aldevan.solsavel.view.ShortVideoDialogActivity;
import com.aldevan.solsavel.view.WebviewShortsHowItWorks;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.AiTextMenuSelector;
import com.aldevan.solsavel.view.referralmodule.ReferralHelpStepsActivity;
import com.aldevan.solsavel.view.welvoRia.ShareEarningDashboard;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MultiModeWebViewClient extends WebViewClient {
    // Selects which host screen (stored in target) this client serves
    public final int mode;
    public final Object target;
    // URL most recently reloaded after an error, so a failing URL is reloaded only once
    private String lastReloadedUrl;

    public MultiModeWebViewClient(Object self, int mode) {
        this.mode = mode;
        this.target = self;
    }

    /** Whether a failed request is reloaded: a page resource never, the page's own URL once. */
    private boolean shouldReload(WebResourceRequest request) {
        // Subresource failures such as images or scripts never reload. A null request passes this
        // check and is treated as a main-frame load.
        if (request != null && !request.isForMainFrame()) {
            return false;
        }
        // A null request yields the string "null", so repeated null-request errors still reload
        // only once.
        String url = String.valueOf(request != null ? request.getUrl() : null);
        // Example: an error on page A reloads A, and a second error on A returns false. An error
        // on page B then reloads B, after which A may reload again, since only the latest URL is
        // remembered.
        if (url.equals(lastReloadedUrl)) {
            return false;
        }
        lastReloadedUrl = url;
        return true;
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Every mode calls super first; modes 0 and 6 and any unlisted mode do nothing more.
        switch (mode) {
            case 0:
                super.onReceivedError(view, request, error);
                return;
            case 1:
                super.onReceivedError(view, request, error);
                // Modes 1 and 2 do not check the main frame, so a failed subresource also shows
                // the toast and closes the activity.
                ShortVideoDialogActivity activity = (ShortVideoDialogActivity) target;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity.getApplicationContext(), "Link not available", 0).show();
                activity.finish();
                return;
            case 2:
                super.onReceivedError(view, request, error);
                WebviewShortsHowItWorks activity2 = (WebviewShortsHowItWorks) target;
                Toast.makeText(activity2.getApplicationContext(), "Link not available", 0).show();
                activity2.finish();
                return;
            case 3:
                super.onReceivedError(view, request, error);
                // -2: host lookup failed
                if (error == null || error.getErrorCode() != -2) {
                    // Any error other than a host lookup failure, or a null error, shows the view
                    // (0 is View.VISIBLE) and reloads the failed URL once.
                    if (view != null) {
                        view.setVisibility(0);
                    }
                    if (view != null && shouldReload(request)) {
                        view.loadUrl(String.valueOf(request != null ? request.getUrl() : null));
                        return;
                    }
                    return;
                }
                // A host lookup failure hides the WebView (8 is View.GONE) and does not retry.
                if (view != null) {
                    view.setVisibility(8);
                    return;
                }
                return;
            case 4:
                super.onReceivedError(view, request, error);
                // Mode 4 reloads once on any error except a host lookup failure and never changes
                // visibility; a -2 error is left as it is.
                if ((error == null || error.getErrorCode() != -2) && view != null && shouldReload(request)) {
                    view.loadUrl(String.valueOf(request != null ? request.getUrl() : null));
                    return;
                }
                return;
            case 5:
                super.onReceivedError(view, request, error);
                // A host lookup failure shows the offline status instead of reloading. Every other
                // error, including a null error, reloads the URL once.
                if (error != null && error.getErrorCode() == -2) {
                    AiTextMenuSelector selector = (AiTextMenuSelector) target;
                    selector.showStatusMessage(R.raw.robot_offline, "AI capabilities are unavailable at the moment. You can continue with your own text.", true);
                    return;
                } else {
                    if (view != null && shouldReload(request)) {
                        view.loadUrl(String.valueOf(request != null ? request.getUrl() : null));
                        return;
                    }
                    return;
                }
            case 6: /* ShareEarningDashboard */
                super.onReceivedError(view, request, error);
                return;
            default:
                super.onReceivedError(view, request, error);
                return;
        }
    }

    /**
     * This never calls super, and every mode only shows a short toast, for main-frame failures only.
     */
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        // A null request counts as main frame and still shows the toast.
        if (webResourceRequest != null && !webResourceRequest.isForMainFrame()) {
            return;
        }
        // Modes 0 and 6 pass the host activity as the toast context, mode 3 passes the fragment's
        // activity, and the rest use the application context.
        switch (mode) {
            case 0:
                Toast.makeText((SendFeedbackActivity) target, "Link not available", 0).show();
                return;
            case 1:
                Toast.makeText(((ShortVideoDialogActivity) target).getApplicationContext(), "Link not available", 0).show();
                return;
            case 2:
                Toast.makeText(((WebviewShortsHowItWorks) target).getApplicationContext(), "Link not available", 0).show();
                return;
            case 3:
                // getActivity() returns null once the fragment is detached, and then no toast
                // appears.
                Activity activity = ((ReferralDashboardFragment) target).getActivity();
                if (activity != null) {
                    Toast.makeText(activity, "Link not available", 0).show();
                }
                return;
            case 4:
                Toast.makeText(((ReferralHelpStepsActivity) target).getApplicationContext(), "Link not available", 0).show();
                return;
            case 5:
                Toast.makeText(((AiTextMenuSelector) target).getApplicationContext(), "Link not available", 0).show();
                return;
            default: // ShareEarningDashboard
                Toast.makeText((ShareEarningDashboard) target, "Link not available", 0).show();
                return;
        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Only modes 3 and 6 add behaviour; every other mode just calls super.
        switch (mode) {
            case 0:
                super.onPageStarted(view, url, favicon);
                return;
            case 3:
                super.onPageStarted(view, url, favicon);
                ReferralDashboardFragment fragment = (ReferralDashboardFragment) target;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    // Posts ProgressSpinnerRunnable with argument 0 on start, and onPageFinished
                    // posts it with 1. A detached fragment skips the update.
                    activity.runOnUiThread(new ProgressSpinnerRunnable(fragment, 0));
                    return;
                }
                return;
            case 6: /* ShareEarningDashboard */
                super.onPageStarted(view, url, favicon);
                ShareEarningDashboard dashboard = (ShareEarningDashboard) target;
                int i = ShareEarningDashboard.C;
                // ShareEarningDashboard gets DashboardProgressRunnable with 1 on start and 0 on
                // finish, the reverse of the referral fragment's numbering.
                dashboard.runOnUiThread(new DashboardProgressRunnable(dashboard, 1));
                return;
            default:
                super.onPageStarted(view, url, favicon);
                return;
        }
    }

    public void onPageFinished(WebView view, String url) {
        // Same mode split as onPageStarted, with each runnable given its finishing argument.
        switch (mode) {
            case 0:
                super.onPageFinished(view, url);
                return;
            case 3:
                super.onPageFinished(view, url);
                ReferralDashboardFragment fragment = (ReferralDashboardFragment) target;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new ProgressSpinnerRunnable(fragment, 1));
                    return;
                }
                return;
            case 6: /* ShareEarningDashboard */
                super.onPageFinished(view, url);
                ShareEarningDashboard dashboard = (ShareEarningDashboard) target;
                int i = ShareEarningDashboard.C;
                dashboard.runOnUiThread(new DashboardProgressRunnable(dashboard, 0));
                return;
            default:
                super.onPageFinished(view, url);
                return;
        }
    }

    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        WebView webView2;
        // Returning true tells the WebView this client took the URL and it must not load it; false
        // lets the WebView load it normally.
        switch (mode) {
            case 0:
                Uri parseUri = null;
                String url = String.valueOf(request != null ? request.getUrl() : null);
                boolean isIntentUrl = false;
                if (StringsKt.startsWith(url, "intent://", false)) {
                    Intent intent;
                    try {
                        // Flag 1 is Intent.URI_INTENT_SCHEME. A malformed intent URL returns
                        // false.
                        intent = Intent.parseUri(String.valueOf(request != null ? request.getUrl() : parseUri), 1);
                    } catch (URISyntaxException e) {
                        return false;
                    }
                    if (intent != null) {
                        // Only an intent carrying browser_fallback_url is taken over: its fallback
                        // loads in the feedback screen's WebView and true is returned. Without
                        // that extra, the intent URL goes back to the WebView.
                        String stringExtra = intent.getStringExtra("browser_fallback_url");
                        if (stringExtra != null) {
                            isIntentUrl = true;
                            SendFeedbackBinding actionVar = ((SendFeedbackActivity) target).binding;
                            // If the binding is not set, the URL is still reported as handled, but
                            // nothing loads.
                            if (actionVar != null) {
                                ((WebView) actionVar.second).loadUrl(stringExtra);
                            }
                        }
                    }
                }
                return isIntentUrl;

            case 3:
                // A null request or URL lets the WebView go ahead as normal.
                if ((request != null ? request.getUrl() : null) == null) {
                    return false;
                }

                String str = request.getUrl().toString();
                Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
                if (StringsKt.contains(str, "https://", false) ||
                        StringsKt.contains(request.getUrl().toString(), "http://", false)) {
                    // checkNotNull throws NullPointerException if webView is null.
                    Intrinsics.checkNotNull(webView);
                    // startActivity throws ActivityNotFoundException if no app handles the VIEW
                    // intent.
                    webView.getContext().startActivity(
                            new Intent("android.intent.action.VIEW", Uri.parse(request.getUrl().toString()))
                    );
                    return true;
                }
                return false;

            case 4:
                Context context = (ReferralHelpStepsActivity) target;
                // Modes 4 and 5 always take over the URL: offline they only show a toast, and
                // online they load it themselves in the same WebView.
                if (!AppUtils.isNetworkAvailable(context)) {
                    Toast.makeText(context.getApplicationContext(), "No Internet!", 0).show();
                } else if (webView != null) {
                    webView.loadUrl(String.valueOf(request != null ? request.getUrl() : null));
                }
                return true;

            case 5:
                Context context2 = (AiTextMenuSelector) target;
                if (!AppUtils.isNetworkAvailable(context2)) {
                    Toast.makeText(context2.getApplicationContext(), "No Internet!", 0).show();
                } else if (webView != null) {
                    webView.loadUrl(String.valueOf(request != null ? request.getUrl() : null));
                }
                return true;

            case 6:
                if ((request != null ? request.getUrl() : null) == null) {
                    return false;
                }

                webView2 = webView;
                String str2 = request.getUrl().toString();
                Intrinsics.checkNotNullExpressionValue(str2, "toString(...)");
                if (StringsKt.contains(str2, "https://", false) ||
                        StringsKt.contains(request.getUrl().toString(), "http://", false)) {
                    Intrinsics.checkNotNull(webView2);
                    webView2.getContext().startActivity(
                            new Intent("android.intent.action.VIEW", Uri.parse(request.getUrl().toString()))
                    );
                    return true;
                }
                return false;

            default:
                // Modes 1, 2 and unlisted modes fall back to the default, which lets the WebView
                // load the URL.
                return super.shouldOverrideUrlLoading(webView, request);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
