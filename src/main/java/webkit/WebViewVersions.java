package webkit;

import android.content.pm.PackageInfo;

import java.lang.reflect.InvocationTargetException;

/** The loaded WebView package, read the way androidx.webkit reads it before API 26. */
public final class WebViewVersions {
    /** Read by feature checks before they look the package up; nothing needs initialising. */
    public static final int INIT_FLAG = 0;

    private WebViewVersions() {
    }

    public static PackageInfo getLoadedPackageInfo()
            throws ClassNotFoundException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        Class<?> factory = Class.forName("android.webkit.WebViewFactory");
        return (PackageInfo) factory.getMethod("getLoadedPackageInfo").invoke(null);
    }
}
