package features;

import android.os.Build;

/** Platform features the dialer checks before using them. */
public final class Features {
    private Features() {
    }

    /** Notification channels (and so per-account voicemail channels) exist from Android O on. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
