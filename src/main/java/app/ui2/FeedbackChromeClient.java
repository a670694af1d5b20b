/*
 * Handles a WebView file-chooser request for SendFeedbackActivity by storing the page's callback
 * on the activity and launching the chooser intent through the given ActivityResultLauncher. A
 * callback that is still pending is answered with null first, so that earlier request does not
 * hang. Returning true tells WebView the request was taken. On ActivityNotFoundException the
 * stored callback is dropped, a toast is shown, and false is returned.
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.aldevan.solsavel.view.SendFeedbackActivity;

public final class FeedbackChromeClient extends WebChromeClient {
    public final androidx.activity.result.ActivityResultLauncher launcher;

    public final SendFeedbackActivity activity;

    public FeedbackChromeClient(SendFeedbackActivity activity, androidx.activity.result.ActivityResultLauncher launcher) {
        super();
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    public boolean onShowFileChooser(
            WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
        SendFeedbackActivity activity = this.activity;
        ValueCallback valueCallback = activity.uploadMessage;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
            activity.uploadMessage = null;
        }
        activity.uploadMessage = filePathCallback;
        // With null params there is no intent, so nothing is launched. True is still returned and
        // the callback stays stored.
        Intent intent = fileChooserParams != null ? fileChooserParams.createIntent() : null;
        try {
            if (intent != null) {
                intent.setType("*/*");
            }
            if (intent != null) {
                launcher.launch(intent);
            }
        } catch (ActivityNotFoundException e) {
            activity.uploadMessage = null;
            Toast.makeText(activity, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
