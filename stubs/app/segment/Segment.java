// Stand-in for com.hw.photomovie.segment.MovieSegment (PhotoMovie library, not served): the base of
// the slideshow segments, with the members the segments and the renderer use.
package app.segment;

import android.graphics.RectF;

import movie.Timeline;
import queue.TaskQueue;
import render.Renderer;

public abstract class Segment {
    /** Told when a segment has its data (the library's OnSegmentPrepareListener). */
    public interface Host {
        void notifyHost();
    }

    public int duration;
    public volatile boolean prepared;
    public volatile boolean paused;
    public volatile boolean forceRelease;
    public final RectF bounds = new RectF();
    public Host host;
    public Timeline state;
    public TaskQueue queue;

    public int getDuration() {
        return duration;
    }

    public TaskQueue getQueue() {
        return queue;
    }

    public void setViewport(int left, int top, int right, int bottom) {
        setBounds(left, top, right, bottom);
    }

    public void setBounds(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
    }

    public void start() {
        requestBitmap();
    }

    public void requestBitmap() {
    }

    public void prepare() {
    }

    public boolean isReady() {
        return false;
    }

    public int getType() {
        return 0;
    }

    public void stop() {
    }

    public void detach() {
    }

    public void release() {
    }

    public abstract void drawSegment(Renderer renderer, float progress);
}
