package di;

import android.content.Context;

/**
 * The dialer's component for the application, made on first use. ContactShortcutIcon (mode 0)
 * only asks that it exists.
 */
public final class Components {
    private static Components instance;

    private Components() {
    }

    public static synchronized Components get(Context context) {
        if (instance == null) {
            instance = new Components();
        }
        return instance;
    }
}
