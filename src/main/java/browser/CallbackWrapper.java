package browser;

import androidx.browser.customtabs.CustomTabsCallback;

/** Holds the Custom Tabs callback that a browser connection's events are handed to (videolist.TaskRunnable kind 19). */
public final class CallbackWrapper {
    public final CustomTabsCallback callback;

    public CallbackWrapper(CustomTabsCallback callback) {
        this.callback = callback;
    }
}
