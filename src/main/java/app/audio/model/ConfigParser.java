package app.audio.model;

import java.util.HashMap;

/**
 * The on-device models by use case (entries register once their model is loaded). The model
 * engine itself is not part of the app: predict answers null, as when no model is loaded, and
 * callers then skip the prediction.
 */
public final class ConfigParser {
    public static final ConfigParser instance = new ConfigParser();
    public static final HashMap<String, RuleEntry> models = new HashMap<>();

    public static synchronized void register(RuleEntry entry) {
        models.put(entry.key, entry);
    }

    public static String[] predict(int task, float[][] denseFeatures, String[] texts) {
        return null;
    }
}
