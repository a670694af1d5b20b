package app.widget;

import app.surface.VideoSurface;

/** Told when a video surface becomes available or goes away. */
public interface ViewCallback {
    void onSurfaceCreated(VideoSurface surface);

    void onSurfaceReleased();

    /** The surface is gone for good; a delegate that owns a camera preview may close it here. */
    default void onSurfaceDestroyed() {
    }

    /** The user tapped the surface. */
    default void onReset() {
    }
}
