package actionbar;

import android.view.Window;

/**
 * An action bar drawn by a Toolbar (appcompat's ToolbarActionBar, kept to its package): its toolbar's
 * menu clicks go to the window's callback as menu items of feature 0.
 */
public class ActionBarWrapper {
    public final Window.Callback windowCallback;

    public ActionBarWrapper(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
}
