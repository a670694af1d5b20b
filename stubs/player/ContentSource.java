// Stand-in for com.hw.photomovie.PhotoMoviePlayer (PhotoMovie library, not served): keeps its movie,
// renderer and play state (0 idle, 2 prepared, 3 playing, 4 paused); it plays nothing.
package player;

import movie.Timeline;

public class ContentSource {
    public int state;
    public Object renderer;
    public Object timeline;
    public Object controller;
    public boolean active;
    public Object callback;
    public int position;

    public void setTimeline(Timeline timeline) {
        this.timeline = timeline;
        state = 2;
    }

    public void start() {
        state = 3;
    }

    public void pause() {
        if (state == 3) {
            state = 4;
        }
    }

    public void resume() {
        if (state == 4) {
            state = 3;
        }
    }

    public void seekTo(int position) {
        this.position = position;
    }
}
