package core;

import android.content.Context;
import android.content.ContextWrapper;
import android.preference.PreferenceManager;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;

/**
 * The application context as the video editor screens use it, with the editor's night-mode flag
 * (kept under "NIGHT_MODE" in the default preferences). The first commit names it base.AppContext
 * as well.
 */
public class AppContext extends ContextWrapper {
    public static AppContext instance;

    /** Night mode on; the switch's listener sets it and persists it. */
    public boolean darkTheme;

    public AppContext(Context base) {
        super(base);
        darkTheme = PreferenceManager.getDefaultSharedPreferences(base).getBoolean("NIGHT_MODE", false);
    }

    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext(DialerApplication.instance);
        }
        return instance;
    }
}
