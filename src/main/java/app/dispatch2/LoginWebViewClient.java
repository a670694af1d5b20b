/*
 * A WebViewClient that reacts to finished page loads. A login page gets an information dialog
 * launched on the handler's scope and a step back in history. Any other page outside the accounts
 * path has its full HTML sent, through an injected script, to the page's HtmlViewer JavaScript
 * object. HTTP errors on the main frame show a short toast.
 */
package app.dispatch2;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.lifecycle.u_2;

import app.ui.DismissAction;

import app.ui2.InfoDialogFragment;

import kotlin.text.StringsKt;

import app.incall.InCallController;

public final class LoginWebViewClient extends WebViewClient {

    public final VideoLinkHandler handler;
    public final WebView webView;

    public LoginWebViewClient(VideoLinkHandler instagramHandler, WebView webView) {
        this.handler = instagramHandler;
        this.webView = webView;
    }

    /**
     * str is the URL that finished loading, and a null value matches neither branch, so nothing
     * happens.
     */
    @Override
    public final void onPageFinished(final WebView webView, String str) {
        super.onPageFinished(webView, str);
        WebView webview = this.webView;
        if (str != null && StringsKt.contains(str, "https://m.facebook.com/login.php", false)) {
            InfoDialogFragment createInfoDialog = InCallController.createInfoDialog("OK", null, null, "Facebook Login not available with Clipring", false, 30);
            VideoLinkHandler videoLinkHandler = handler;

            // launchWhenStarted holds this work until the lifecycle is at least STARTED.
            videoLinkHandler.scope.launchWhenStarted(new u_2(createInfoDialog, videoLinkHandler, null, 11));
            createInfoDialog.setOnCancel(new DismissAction(createInfoDialog, 8));
            // Going back leaves the login page, but only when the history has an earlier entry.
            if (webview.canGoBack()) {
                webview.goBack();
            }
        } else if (str != null && !StringsKt.contains(str, "https://www.instagram.com/accounts", false)) {
            // Each qualifying page finish triggers one showHTML call with the document's html
            // element wrapped in html tags.
            webview.loadUrl("javascript:window.HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
        }
    }



    @Override 
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        // This fires for any failing request, including subresources, so only main-frame
        // failures show the toast. The value 0 is Toast.LENGTH_SHORT.
        if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
            Toast.makeText(handler.context.getApplicationContext(), "Link not available", 0).show();
        }
    }
}
