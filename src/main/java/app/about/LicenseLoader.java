/*
 * Loads the third-party license list off the main thread: loadInBackground parses the raw
 * third_party_license_metadata resource into License objects and sorts them, and deliverResult
 * caches that list. onStartLoading redelivers the cached list instead of parsing again, and
 * onStopLoading cancels any load in flight.
 */
package app.about;

import android.content.Context;

import com.aldevan.solsavel.ringtone.about.License;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.loader.content.AsyncTaskLoader;

import util.RawResources;

public final class LicenseLoader extends AsyncTaskLoader<List<License>> {
    /**
     * Cache of the last delivered result; null until the first load finishes.
     */
    public List<License> licenses;

    public LicenseLoader(Context context) {
        super(context);
    }

    @Override
    public final void deliverResult(List<License> list) {
        List<License> list2 = list;
        this.licenses = list2;
        super.deliverResult(list2);
    }

    @Override
    public final List<License> loadInBackground() {
        String[] lines = RawResources.readRawResource(getContext().getApplicationContext(), "third_party_license_metadata", 0L, -1).split("\n");
        ArrayList arrayList = new ArrayList(lines.length);
        for (String str : lines) {
            // Each line reads "<number>:<number> <name>".
            int indexOf = str.indexOf(' ');
            String substring = str.substring(0, indexOf);
            String[] split = substring.split(":");
            // A line is rejected unless its token before the first space splits into exactly two
            // colon-separated parts.
            boolean isValid = (indexOf > 0) && (split.length == 2);
            String message = "Invalid license meta-data line:\n".concat(str);
            if (!isValid) {
                throw new IllegalStateException(message == null ? null : String.format(message, new Object[0]));
            }
            // For "120:2500 Foo Library", split gives ["120","2500"], so 120 becomes a long, 2500
            // an int, and the name is "Foo Library"; License receives the int before the long.
            long parseLong = Long.parseLong(split[0]);
            int parseInt = Integer.parseInt(split[1]);
            arrayList.add(new License(parseInt, parseLong, str.substring(indexOf + 1)));
        }
        // The order follows License's natural ordering.
        Collections.sort(arrayList);
        return arrayList;
    }

    @Override
    public final void onStartLoading() {
        List<License> list = this.licenses;
        if (list != null) {
            deliverResult(list);
        } else {
            forceLoad();
        }
    }

    @Override
    public final void onStopLoading() {
        cancelLoad();
    }
}
