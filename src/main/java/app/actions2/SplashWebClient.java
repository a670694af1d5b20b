/*
 * Reads each finished page's full HTML through JavaScript and passes it to a LiveDataObserver,
 * together with both the finished URL and the URL given at construction. Main-frame HTTP errors
 * are reported to the activity and shown as a short toast.
 */
package app.actions2;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.aldevan.solsavel.incallui.Splashscreen;

public final class SplashWebClient extends WebViewClient {
    public final Splashscreen activity;
    public final String url;
    public final WebView webView;

    public SplashWebClient(Splashscreen activity, String url, WebView webView) {
        this.activity = activity;
        this.url = url;
        this.webView = webView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LiveDataObserver dataObserver = new LiveDataObserver(activity, url, this.url);
        // The result arrives asynchronously at the observer as a JSON-encoded string of the page's
        // HTML.
        webView.evaluateJavascript("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();", dataObserver);
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Errors on subresources are ignored, so only failures of the main page are reported.
        if (!request.isForMainFrame()) {
            return;
        }
        // Reports the URL given at construction rather than the request's URL.
        activity.reportImportError(url, "HttpError", "");
        Toast.makeText(activity, "Link not available or private video", Toast.LENGTH_SHORT).show();
    }
}
