/*
 * Forwards the surface lifecycle of a CameraPreview to the CameraManager singleton: created and
 * changed surfaces hand over the preview's helper, and a destroyed surface sets it to null.
 */
package app.camera;

import android.view.SurfaceHolder;

/**
 * Passes the preview surface state of a {@link CameraPreview} to the {@link CameraManager}.
 */
public final class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    public final CameraPreview preview;

    public PreviewSurfaceCallback(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The helper is sent again on every size or format change, not only on creation.
        CameraManager.getInstance().setSurface(preview.helper);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        CameraManager.getInstance().setSurface(preview.helper);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        CameraManager.getInstance().setSurface(null);
    }
}
