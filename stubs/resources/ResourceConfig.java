// Stand-in for com.hw.photomovie.util.AppResources (PhotoMovie library, not served): the resources
// the segments measure with.
package resources;

import android.content.res.Resources;

public class ResourceConfig {
    public Resources resources;

    public float getDensity() {
        return resources.getDisplayMetrics().density;
    }
}
