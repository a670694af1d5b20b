package ims;

import android.os.Handler;
import android.os.Looper;
import android.telecom.Connection;
import android.telecom.InCallService;
import android.telecom.VideoProfile;

import app.sheet.DelayedAction;
import call.Call2;

/**
 * Follows a call's video side as telecom reports it: the answers to the requests to change the
 * video state. A request that failed or that the other side refused keeps that state for a few
 * seconds so the screen can show it, and is then cleared (app.sheet.DelayedAction kind 3) unless a
 * newer request has replaced it.
 */
public final class ImsVideoCallCallback extends InCallService.VideoCall.Callback {
    private static final long CLEAR_FAILED_REQUEST_MILLIS = 4000;

    public final Call2.VideoSession session;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImsVideoCallCallback(Call2.VideoSession session) {
        this.session = session;
    }

    @Override
    public void onSessionModifyRequestReceived(VideoProfile videoProfile) {
        if (VideoProfile.isVideo(videoProfile.getVideoState())) {
            session.setState(3);
        }
    }

    @Override
    public void onSessionModifyResponseReceived(int status, VideoProfile requestedProfile, VideoProfile responseProfile) {
        if (status == Connection.VideoProvider.SESSION_MODIFY_REQUEST_SUCCESS) {
            session.setState(0);
            return;
        }
        int state = status == Connection.VideoProvider.SESSION_MODIFY_REQUEST_REJECTED_BY_REMOTE ? 4 : 2;
        session.setState(state);
        handler.postDelayed(new DelayedAction(this, state, 3), CLEAR_FAILED_REQUEST_MILLIS);
    }

    @Override
    public void onCallSessionEvent(int event) {
    }

    @Override
    public void onPeerDimensionsChanged(int width, int height) {
    }

    @Override
    public void onCallDataUsageChanged(long dataUsage) {
    }

    @Override
    public void onCameraCapabilitiesChanged(VideoProfile.CameraCapabilities cameraCapabilities) {
    }

    @Override
    public void onVideoQualityChanged(int videoQuality) {
    }
}
