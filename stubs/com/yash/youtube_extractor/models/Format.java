// Stand-in for the YouTube extractor's com.yash.youtube_extractor.models.Format (not served): one stream.
package com.yash.youtube_extractor.models;

public class Format {
    private String url;

    public String getUrl() {
        return url;
    }
}
