package app.actions2;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.telecom.InCallService;

import app.logging.Log2;
import call.Call2;

/**
 * Drives the video of a video call: the camera and its preview surface, the remote surface, and
 * full screen. The preview goes through the states none (0), camera set (1), capabilities
 * received (2) and surface set (3).
 */
public class VideoCallPresenter {
    public static final int PREVIEW_NONE = 0;
    public static final int PREVIEW_CAMERA_SET = 1;
    public static final int PREVIEW_CAPABILITIES_RECEIVED = 2;
    public static final int PREVIEW_SURFACE_SET = 3;

    /** Whether the call screen goes full screen by itself a while after video starts. */
    public static boolean autoFullScreenEnabled = true;

    public final Context context;
    public Call2 call;
    public InCallService.VideoCall videoCall;
    /** The video call screen while it is shown. */
    public Object ui;
    public int previewState = PREVIEW_NONE;
    public boolean autoFullScreenPending;
    public boolean fullScreen;

    public VideoCallPresenter(Context context) {
        this.context = context;
    }

    /** Turns the camera on (front camera) or off for the call's preview. */
    public void updatePreviewSurface(InCallService.VideoCall videoCall, boolean cameraRequired) {
        if (videoCall == null) {
            Log2.warn("VideoCallPresenter.updatePreviewSurface", "no video call");
            return;
        }
        if (cameraRequired) {
            videoCall.setCamera(frontCameraId());
            previewState = PREVIEW_CAMERA_SET;
            videoCall.requestCameraCapabilities();
        } else {
            previewState = PREVIEW_NONE;
            videoCall.setCamera(null);
        }
    }

    /** The camera reported what it can do: the preview may now get its surface. */
    public void onCameraCapabilitiesReceived() {
        if (previewState == PREVIEW_CAMERA_SET) {
            previewState = PREVIEW_CAPABILITIES_RECEIVED;
        }
    }

    private String frontCameraId() {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            Log2.warn("VideoCallPresenter.frontCameraId", "no camera access");
        }
        return null;
    }

    /** The video surfaces are gone: the call stops drawing into them. */
    public static void releaseSurface(VideoCallPresenter presenter) {
        InCallService.VideoCall videoCall = presenter.videoCall;
        if (videoCall != null) {
            videoCall.setDisplaySurface(null);
            videoCall.setPreviewSurface(null);
        }
        presenter.previewState = PREVIEW_NONE;
    }

    /** A tap on the video toggles full screen. */
    public static void onSurfaceClick(VideoCallPresenter presenter) {
        presenter.autoFullScreenPending = false;
        presenter.fullScreen = !presenter.fullScreen;
        InCallPresenter.getInstance().setFullScreen(presenter.fullScreen, false);
    }
}
