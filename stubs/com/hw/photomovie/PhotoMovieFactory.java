// Stand-in for com.hw.photomovie.PhotoMovieFactory (PhotoMovie library, not served): builds a movie
// of one plain photo segment for each photo of the source, whatever the movie type.
package com.hw.photomovie;

import app.segment.PhotoSegment;
import movie.Timeline;
import playback.SegmentPicker;
import queue.TaskQueue;

public final class PhotoMovieFactory {
    private PhotoMovieFactory() {
    }

    public static Timeline generatePhotoMovie(Timeline source, int type) {
        Timeline movie = new Timeline();
        movie.data = source;
        if (source.sources != null) {
            for (Object photo : source.sources) {
                PhotoSegment segment = new PhotoSegment(2000);
                segment.queue = (TaskQueue) photo;
                segment.state = movie;
                movie.segments.add(segment);
                movie.duration += segment.getDuration();
            }
        }
        SegmentPicker picker = new SegmentPicker();
        picker.segments = movie.segments;
        picker.timeline = movie;
        movie.segmentPicker = picker;
        return movie;
    }
}
