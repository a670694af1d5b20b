/*
 * Shows the camera preview on a SurfaceView and ties its lifecycle to the shared CameraManager
 * singleton. A PreviewSurfaceCallback registered at construction passes the helper to the manager
 * while a surface exists, and clears it when the surface is destroyed. Attaching, restoring state,
 * resuming and becoming visible with camera permission all ask the helper to open the camera.
 * Detaching, or being hidden with that permission, clears the manager's open request and selects
 * no camera. Measuring forces an exact width once a camera width is known and takes the height
 * spec from the helper.
 */
package app.camera;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.os.Parcelable;
import android.view.SurfaceView;
import android.view.View;

import preview.SurfaceHelper;
import app.common.PermissionUtils;

import java.io.IOException;

/**
 * {@link SaveTask} for SurfaceViews.
 */
public final class CameraPreview extends SurfaceView implements SaveTask {

    /**
     * Holds the shown flag and camera width that this view reads, and is the object the surface
     * callback hands to the manager.
     */
    public final SurfaceHelper helper = new SurfaceHelper(this);

    /**
     * Creates a new {@link CameraPreview} instance.
     */
    public CameraPreview(Context context) {
        super(context);
        // Registering in the constructor means surface events from the very first surface reach
        // the manager.
        getHolder().addCallback(new PreviewSurfaceCallback(this));
    }

    @Override
    public final void attachCamera(Camera camera) throws IOException {
        camera.setPreviewDisplay(getHolder());
    }

    @Override
    public final boolean isValid() {
        return getHolder() != null;
    }

    @Override
    public final void resume() {
        SurfaceHelper helper = this.helper;
        // The flag is set before openCamera runs, so that call already sees the preview as shown.
        helper.shown = true;
        helper.openCamera();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        helper.openCamera();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CameraManager camera = CameraManager.getInstance();
        // Clears the pending open request and selects no camera, the same pair used when the view
        // is hidden.
        camera.openRequested = false;
        camera.selectCamera(null);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SurfaceHelper helper = this.helper;
        // A non-negative cameraWidth counts as known, and the width spec is then made exact at its
        // given size; for example AT_MOST 1080 becomes EXACTLY 1080, and the helper derives the
        // height spec from that.
        if (helper.cameraWidth >= 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, helper.getHeightMeasureSpec(widthMeasureSpec, heightMeasureSpec));
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        helper.openCamera();
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        SurfaceHelper helper = this.helper;
        // Without camera permission a visibility change does nothing, so the camera is neither
        // opened nor deselected.
        if (PermissionUtils.hasPermission(helper.getContext(),
                Manifest.permission.CAMERA)) {
            if (visibility == VISIBLE) {
                helper.openCamera();
            } else {
                CameraManager camera = CameraManager.getInstance();
                camera.openRequested = false;
                camera.selectCamera(null);
            }
        }
    }
}
