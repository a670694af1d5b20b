// Stand-in for the YouTube extractor's com.yash.youtube_extractor.models.StreamingData (not served).
package com.yash.youtube_extractor.models;

import java.util.ArrayList;
import java.util.List;

public class StreamingData {
    private final List<Format> muxedStreamFormats = new ArrayList<>();

    public List<Format> getMuxedStreamFormats() {
        return muxedStreamFormats;
    }
}
