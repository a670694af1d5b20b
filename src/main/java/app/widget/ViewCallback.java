package app.widget;

import app.surface.VideoSurface;

/** Told when a video surface becomes available or goes away. */
public interface ViewCallback {
    void onSurfaceCreated(VideoSurface surface);

    void onSurfaceReleased();
}
