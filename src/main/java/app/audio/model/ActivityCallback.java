package app.audio.model;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.aldevan.solsavel.view.SendFeedbackActivity;

/**
 * The feedback form's file-chooser result (kind 17): the chosen files, or null when cancelled,
 * go to the WebView's pending upload callback, which is then cleared.
 */
public final class ActivityCallback implements ActivityResultCallback<ActivityResult> {
    public final SendFeedbackActivity activity;
    public final int kind;

    public ActivityCallback(SendFeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(ActivityResult result) {
        ValueCallback<Uri[]> callback = (ValueCallback<Uri[]>) activity.uploadMessage;
        if (callback == null) {
            return;
        }
        callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData()));
        activity.uploadMessage = null;
    }
}
