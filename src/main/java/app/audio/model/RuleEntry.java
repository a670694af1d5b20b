/*
 * Holds one rule's fixed description (key, label, download URL, version and weights) plus
 * callback, file and model fields assigned after construction; key and version name its cached
 * rule file.
 */
package app.audio.model;

import java.io.File;

public final class RuleEntry {
    public Runnable callback;
    public File file;
    public final String key;
    public final String label;
    public RuleSet model;
    public final String url;
    public final int version;
    public final float[] weights;
    public RuleEntry(String key, String label, String url, int version, float[] weights) {
        this.key = key;
        this.label = label;
        this.url = url;
        this.version = version;
        this.weights = weights;
    }
}
