package calls;

import android.Manifest;

/**
 * The permissions the in-call recording button needs, and the one helper that checks them for the
 * call screens.
 */
public final class PermissionHelper {
    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    private static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }
}
