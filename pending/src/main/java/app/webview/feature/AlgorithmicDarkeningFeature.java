/*
 * Gates algorithmic darkening. The device check needs API 33. From API 29 on, isEnabled returns
 * the base flag as it is. Below API 29 it also needs a loaded WebView package whose version name
 * starts with a major number of at least 105.
 */
package app.webview.feature;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import webkit.WebViewVersions;

public final class AlgorithmicDarkeningFeature extends BaseFeature {
    public final Pattern versionPattern;

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        // The \A anchor ties the match to the start of the name, so only the leading digits count.
        // For example, "105.0.5195.136" yields "105", and a name that starts with a letter yields
        // no match.
        this.versionPattern = Pattern.compile("\\A\\d+");
    }

    @Override
    public final boolean isAvailableOnDevice() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isEnabled() {
        PackageInfo info;
        boolean isEnabled = super.isEnabled();
        if (!isEnabled || Build.VERSION.SDK_INT >= 29) {
            return isEnabled;
        }

        int i = WebViewVersions.INIT_FLAG;
        if (Build.VERSION.SDK_INT >= 26) {
            info = PackageInfoApi26.getCurrentPackage();
        } else {
            try {
                info = WebViewVersions.getLoadedPackageInfo();
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                info = null;
            }
        }
        if (info == null) {
            return false;
        }
        // Compare the leading (major) number of the WebView version name.
        Matcher matcher = this.versionPattern.matcher(info.versionName);
        // A name with no leading number fails the check. For example, "104.2" parses to 104 and
        // returns false, while "110.1" returns true.
        return (matcher.find() && Integer.parseInt(info.versionName.substring(matcher.start(), matcher.end())) >= 105) || false;
    }
}
