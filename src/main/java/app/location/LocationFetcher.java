package app.location;

import app.media.parse.TaggedDelegate;
import app.prefs.PreferenceStore;

/**
 * The state of one location request for the user's registration: where the coordinates are kept
 * (settings: latitude and longitude) and who registers the user with them. DispatchLambda (kind 20)
 * stores a found location and registers; CallbackDispatcher.onFailure registers with the stored
 * values.
 */
public final class LocationFetcher {
    public final PreferenceStore settings;
    public final TaggedDelegate resultCallback;

    public LocationFetcher(PreferenceStore settings, TaggedDelegate resultCallback) {
        this.settings = settings;
        this.resultCallback = resultCallback;
    }
}
