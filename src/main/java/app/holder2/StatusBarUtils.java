package app.holder2;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/** Adapter: the static status-bar call its callers make, handed to WindowInsetsControllerCompat. */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** light = dark icons on a light status bar; false gives light icons. */
    public static void setLightStatusBar(Window window, boolean light) {
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }
}
