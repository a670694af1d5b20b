package app.holder2;

import android.webkit.WebView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the feedback screen (activity_send_feedback, bound by hand in SendFeedbackActivity):
 * the page, its toolbar (toolbarFeedback, first) and the feedback WebView (wvFeedback, second).
 */
public final class SendFeedbackBinding {
    public final ConstraintLayout root;
    public final Toolbar first;
    public final WebView second;

    public SendFeedbackBinding(ConstraintLayout root, Toolbar first, WebView second) {
        this.root = root;
        this.first = first;
        this.second = second;
    }
}
