package app.actions2;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The camera a video call uses: front (primary) or back. select() switches between them;
 * getSelectedName() gives the camera id to hand to the call, null when the device has no such
 * camera. Listeners are told about the switch through the presenter that holds them.
 */
public final class RouteSelector {
    public final Set<Object> listeners = Collections.synchronizedSet(new LinkedHashSet<>());
    public boolean primary = true;
    private final Context context;
    private String frontCameraId;
    private String backCameraId;
    private boolean camerasRead;

    public RouteSelector(Context context) {
        this.context = context;
    }

    public void select(boolean front) {
        primary = front;
    }

    public String getSelectedName() {
        readCameras();
        return primary ? frontCameraId : backCameraId;
    }

    private void readCameras() {
        if (camerasRead || context == null) {
            return;
        }
        camerasRead = true;
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameras == null) {
            return;
        }
        try {
            for (String id : cameras.getCameraIdList()) {
                Integer facing = cameras.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing == null) {
                    continue;
                }
                if (facing == CameraCharacteristics.LENS_FACING_FRONT && frontCameraId == null) {
                    frontCameraId = id;
                } else if (facing == CameraCharacteristics.LENS_FACING_BACK && backCameraId == null) {
                    backCameraId = id;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
