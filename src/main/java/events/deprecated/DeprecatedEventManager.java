/*
 * Keeps a set of event names and a list of per-event parameter rules, both built from the
 * restrictive-data setting in the fetched app settings, and uses the set to drop matching events
 * from outgoing lists. loadRestrictiveDataSettings fills both static collections, while
 * filterDeprecatedEvents reads only deprecatedEvents and does nothing unless enabled is true. Both
 * methods return at once when FensaTixReporter.isReported says so, and they pass escaping
 * Throwables to FensaTixReporter.reportException.
 */
package events.deprecated;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEvent;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Utility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.fensatix.FensaTixReporter;

public final class DeprecatedEventManager {

    public static boolean enabled;
    public static final DeprecatedEventManager INSTANCE = new DeprecatedEventManager();
    public static final ArrayList<DeprecatedEventParam> deprecatedParamRules = new ArrayList<>();
    public static final HashSet<String> deprecatedEvents = new HashSet<>();

    /**
     * Removes matching events in place through the iterator, so the list must support
     * Iterator.remove. An event is removed when its name is in deprecatedEvents, and the other
     * events keep their order.
     */
    public static final void filterDeprecatedEvents(List<AppEvent> events) {
        if (FensaTixReporter.isReported(DeprecatedEventManager.class))
            return;
        try {
            if (enabled) {
                Iterator<AppEvent> itr = events.iterator();
                while (itr.hasNext()) {
                    AppEvent event = itr.next();
                    if (deprecatedEvents.contains(event.getName())) {
                        itr.remove();
                    }
                }
            }
        } catch (Throwable e) {
            FensaTixReporter.reportException(DeprecatedEventManager.class, e);
        }
    }

    /**
     * Synchronized so that two loads cannot interleave their updates of the shared collections.
     * Each key of the setting's JSON object is an event name:
     * {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds a to deprecatedEvents
     * and adds a rule for b with params [x].
     */
    public final synchronized void loadRestrictiveDataSettings() {
        if (FensaTixReporter.isReported(this))
            return;
        try {
            FetchedAppSettings fetchedAppSettings = FetchedAppSettingsManager
                .queryAppSettings(FacebookSdk.getApplicationId(), false);
            if (fetchedAppSettings == null)
                return;
            String restrictiveParams = fetchedAppSettings.getRestrictiveDataSetting();
            if (restrictiveParams == null || restrictiveParams.length() == 0)
                return;
            JSONObject json = new JSONObject(restrictiveParams);
            // Only the rule list is cleared here, so names added to deprecatedEvents by earlier
            // loads stay in the set.
            deprecatedParamRules.clear();
            Iterator<String> iter = json.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // getJSONObject throws JSONException for a value that is not an object. That ends
                // the whole loop through the Exception catch and leaves the rules parsed so far in
                // place.
                JSONObject nestedJson = json.getJSONObject(key);
                if (nestedJson == null) {
                    continue;
                }
                if (nestedJson.optBoolean("is_deprecated_event")) {
                    deprecatedEvents.add(key);
                } else {
                    JSONArray deprecatedParamJson = nestedJson.optJSONArray("deprecated_param");
                    DeprecatedEventParam param = new DeprecatedEventParam();
                    param.eventName = key;
                    // An entry without deprecated_param still gets a rule, with an empty parameter
                    // list.
                    param.deprecatedParams = new ArrayList<>();
                    if (deprecatedParamJson != null) {
                        List<String> deprecatedParams =
                            Utility.convertJSONArrayToList(deprecatedParamJson);
                        param.deprecatedParams = deprecatedParams;
                    }
                    deprecatedParamRules.add(param);
                }
            }
        } catch (Exception e) {
            // swallow
        } catch (Throwable e) {
            FensaTixReporter.reportException(this, e);
        }
    }
}
