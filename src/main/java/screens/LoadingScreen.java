package screens;

import android.view.View;

/** A screen that shows a progress view while a dialog is up (app.webview.feature.TaggedCallback hides it on dismiss). */
public class LoadingScreen {
    public View progressView;
}
