package features;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the device can take part in video calls: it has a camera. */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isEnabled(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
