package net.zendezo;

import java.net.URL;

/**
 * Mutable holder of an id, a URL and a timestamp; the no-argument constructor leaves them 0, null
 * and 0.
 */
public final class DownloadInfo {
    public int id;
    public Object url;
    public long timestamp;

    public DownloadInfo(int id, URL url, long timestamp) {
        this.id = id;
        this.url = url;
        this.timestamp = timestamp;
    }

    public DownloadInfo() {
    }
}
