package call;

import android.telecom.Call;
import android.telecom.DisconnectCause;
import android.telecom.InCallService;
import android.telecom.PhoneAccountHandle;
import android.telecom.VideoProfile;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One call as the in-call screens see it: the telecom Call, an id of its own, and the call's state
 * in the dialer's numbering (ACTIVE, INCOMING, ONHOLD, ...), translated from telecom's.
 */
public final class Call2 {
    public static final int STATE_INVALID = 0;
    public static final int STATE_NEW = 1;
    public static final int STATE_IDLE = 2;
    public static final int STATE_ACTIVE = 3;
    public static final int STATE_INCOMING = 4;
    public static final int STATE_CALL_WAITING = 5;
    public static final int STATE_DIALING = 6;
    public static final int STATE_REDIALING = 7;
    public static final int STATE_ONHOLD = 8;
    public static final int STATE_DISCONNECTING = 9;
    public static final int STATE_DISCONNECTED = 10;
    public static final int STATE_CONFERENCED = 11;
    public static final int STATE_SELECT_PHONE_ACCOUNT = 12;
    public static final int STATE_CONNECTING = 13;
    public static final int STATE_BLOCKED = 14;
    public static final int STATE_PULLING = 15;

    private static final AtomicInteger ID_COUNTER = new AtomicInteger();

    public final Call telecomCall;
    /** The same telecom call, under the name some callers read it by. */
    public final Call call;
    public final String id;
    public final String callId;
    public String number;
    /** The "don't ask again" box of the call's dialog, as the user left it when the dialog closed. */
    public boolean checkboxChecked;
    public final LogState logState = new LogState();
    private final VideoSession session;
    private int state;
    private int cameraDirection = -1;

    public Call2(Call telecomCall) {
        this.telecomCall = telecomCall;
        this.call = telecomCall;
        this.id = "Call_" + ID_COUNTER.getAndIncrement();
        this.callId = id;
        this.session = new VideoSession(telecomCall);
        update();
    }

    /** Reads the telecom call's state and number again. */
    public void update() {
        state = translateState(telecomCall.getState());
        Call.Details details = telecomCall.getDetails();
        if (details != null && details.getHandle() != null) {
            number = details.getHandle().getSchemeSpecificPart();
        }
    }

    public static int translateState(int telecomState) {
        switch (telecomState) {
            case Call.STATE_NEW: return STATE_NEW;
            case Call.STATE_CONNECTING: return STATE_CONNECTING;
            case Call.STATE_SELECT_PHONE_ACCOUNT: return STATE_SELECT_PHONE_ACCOUNT;
            case Call.STATE_DIALING: return STATE_DIALING;
            case Call.STATE_PULLING_CALL: return STATE_PULLING;
            case Call.STATE_RINGING: return STATE_INCOMING;
            case Call.STATE_ACTIVE: return STATE_ACTIVE;
            case Call.STATE_HOLDING: return STATE_ONHOLD;
            case Call.STATE_DISCONNECTED: return STATE_DISCONNECTED;
            case Call.STATE_DISCONNECTING: return STATE_DISCONNECTING;
            default: return STATE_INVALID;
        }
    }

    public int getState() {
        return state;
    }

    /** Sets the state the screens show, until the telecom call changes again. */
    public void setState(int state) {
        this.state = state;
    }

    public boolean isActive() {
        return state == STATE_ACTIVE;
    }

    /** Whether the call has the telecom capability (Call.Details.CAPABILITY_*). */
    public boolean can(int capability) {
        Call.Details details = telecomCall.getDetails();
        return details != null && details.can(capability);
    }

    public Call.Details getDetails() {
        return telecomCall.getDetails();
    }

    public PhoneAccountHandle getAccountHandle() {
        Call.Details details = telecomCall.getDetails();
        return details != null ? details.getAccountHandle() : null;
    }

    public int getVideoState() {
        Call.Details details = telecomCall.getDetails();
        return details != null ? details.getVideoState() : VideoProfile.STATE_AUDIO_ONLY;
    }

    public DisconnectCause getDisconnectCause() {
        Call.Details details = telecomCall.getDetails();
        return details != null ? details.getDisconnectCause() : new DisconnectCause(DisconnectCause.UNKNOWN);
    }

    public VideoSession getSession() {
        return session;
    }

    /** The camera the video call uses: 0 front, 1 back. */
    public void setDirection(int direction) {
        cameraDirection = direction;
    }

    public int getDirection() {
        return cameraDirection;
    }

    public void disconnect() {
        state = STATE_DISCONNECTING;
        telecomCall.disconnect();
    }

    public void unhold() {
        telecomCall.unhold();
    }

    /** What the screens learnt about the call for its log entry. */
    public static final class LogState {
        public int contactLookupResult;
    }

    /** The call's video side: the camera in use and whether video is flowing. */
    public static final class VideoSession {
        private final Call telecomCall;

        VideoSession(Call telecomCall) {
            this.telecomCall = telecomCall;
        }

        /** Switches the video call to the camera with this id. */
        public void setName(String cameraId) {
            InCallService.VideoCall videoCall = telecomCall.getVideoCall();
            if (videoCall != null) {
                videoCall.setCamera(cameraId);
            }
        }

        /**
         * Where the latest request to change the video state stands: 0 none, 1 waiting for the
         * other side's answer, 2 the request failed, 3 the other side asks for video, 4 the other
         * side refused it.
         */
        public int requestId;

        public void setState(int state) {
            requestId = state;
        }

        /** Asks the other side to turn this call into a two-way video call. */
        public void upgradeToVideo() {
            InCallService.VideoCall videoCall = telecomCall.getVideoCall();
            if (videoCall != null) {
                videoCall.sendSessionModifyRequest(new VideoProfile(VideoProfile.STATE_BIDIRECTIONAL));
                requestId = 1;
            }
        }

        /** True while the call sends or receives video and is not paused. */
        public boolean isEnabled() {
            Call.Details details = telecomCall.getDetails();
            int videoState = details != null ? details.getVideoState() : VideoProfile.STATE_AUDIO_ONLY;
            return VideoProfile.isVideo(videoState) && !VideoProfile.isPaused(videoState);
        }
    }
}
