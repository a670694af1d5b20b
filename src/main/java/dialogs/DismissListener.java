package dialogs;

/** A screen that closes the dialog it shows when asked (HomeScreen's exit dialog). */
public interface DismissListener {
    void dismissDialog();

    /** Told that the dialog went away (app.webview.feature.TaggedCallback hides its progress view). */
    default void onDismissed() {
    }
}
