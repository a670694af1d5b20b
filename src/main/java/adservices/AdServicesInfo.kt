package adservices

import android.os.Build
import android.os.ext.SdkExtensions

/** The device's AdServices extension version (0 before Android 11), as androidx.privacysandbox.ads reads it. */
object AdServicesInfo {
    private const val AD_SERVICES = 1000000

    @JvmStatic
    fun version(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(AD_SERVICES) else 0
}
