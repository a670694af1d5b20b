package earning;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Views of the share-and-earn dashboard (ShareEarningDashboard): the progress bar, the pull-to-refresh
 * layout (a CustomSwipeToRefresh) and the web view it shows.
 * Only the views the callers use so far; the screen's host is not written yet.
 */
public final class ShareEarningBinding {
    public final View root;
    public final ProgressBar progressBar;
    public final View swipeRefresh;
    public final WebView webView;

    public ShareEarningBinding(View root, ProgressBar progressBar, View swipeRefresh, WebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
        this.webView = webView;
    }
}
