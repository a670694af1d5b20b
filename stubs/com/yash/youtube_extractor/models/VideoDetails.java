// Stand-in for the YouTube extractor's com.yash.youtube_extractor.models.VideoDetails (not served).
package com.yash.youtube_extractor.models;

public class VideoDetails {
    private StreamingData streamingData;

    public StreamingData getStreamingData() {
        return streamingData;
    }
}
