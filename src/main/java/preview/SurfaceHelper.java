package preview;

import android.content.Context;
import android.view.View;

import app.camera.CameraManager;
import app.camera.SaveTask;

/**
 * The shared part of a camera preview view: asks the camera manager to open the camera once the
 * view is shown, and sizes the view to the camera's aspect ratio once the camera size is known.
 */
public final class SurfaceHelper {
    public final SaveTask host;
    public boolean shown;
    public int cameraWidth = -1;
    public int cameraHeight = -1;

    public SurfaceHelper(SaveTask host) {
        this.host = host;
    }

    public Context getContext() {
        return host.getView().getContext();
    }

    public void openCamera() {
        if (shown && host.getView().getVisibility() == View.VISIBLE) {
            CameraManager.getInstance().openCamera();
        }
    }

    public void setCameraSize(int width, int height) {
        cameraWidth = width;
        cameraHeight = height;
        host.getView().requestLayout();
    }

    /** The height follows the width at the camera's aspect ratio; before that the given spec stands. */
    public int getHeightMeasureSpec(int widthMeasureSpec, int heightMeasureSpec) {
        if (cameraWidth <= 0 || cameraHeight <= 0) return heightMeasureSpec;
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The preview is shown upright, so the camera's width and height swap.
        int height = (int) (width * (float) cameraWidth / cameraHeight);
        return View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
    }
}
