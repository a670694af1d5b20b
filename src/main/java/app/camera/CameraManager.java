package app.camera;

import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;

import preview.SurfaceHelper;

/**
 * The one camera of the call-subject photo: opens the selected camera when a preview surface and
 * an open request are both there, shows its preview on the surface, and releases it when the
 * selection is cleared.
 */
public final class CameraManager {
    static CameraManager instance;

    public boolean openRequested;
    public Camera.CameraInfo selectedCamera;
    public int selectedCameraId = -1;
    public SurfaceHelper surface;
    public Camera camera;

    public static synchronized CameraManager getInstance() {
        if (instance == null) instance = new CameraManager();
        return instance;
    }

    /** null releases the camera; otherwise the first camera facing like info is chosen. */
    public void selectCamera(Camera.CameraInfo info) {
        releaseCamera();
        selectedCamera = info;
        selectedCameraId = -1;
        if (info == null) return;
        Camera.CameraInfo candidate = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, candidate);
            if (candidate.facing == info.facing) {
                selectedCameraId = id;
                break;
            }
        }
        if (selectedCameraId < 0 && Camera.getNumberOfCameras() > 0) selectedCameraId = 0;
        tryShowPreview();
    }

    public void setSurface(SurfaceHelper surface) {
        this.surface = surface;
        tryShowPreview();
    }

    /** The back camera is opened on request. */
    public void openCamera() {
        openRequested = true;
        if (selectedCamera == null) {
            Camera.CameraInfo back = new Camera.CameraInfo();
            back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            selectCamera(back);
        } else {
            tryShowPreview();
        }
    }

    void tryShowPreview() {
        if (!openRequested || surface == null || selectedCameraId < 0 || !surface.host.isValid()) return;
        try {
            if (camera == null) camera = Camera.open(selectedCameraId);
            if (camera == null) return;
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (size != null) surface.setCameraSize(size.width, size.height);
            surface.host.attachCamera(camera);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("CameraManager", "preview failed", e);
            releaseCamera();
        }
    }

    void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
