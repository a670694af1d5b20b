/*
 * Drives the in-call button bar for whichever call matches the current in-call state. attach
 * registers this presenter with the audio mode provider and the InCallPresenter listener sets, and
 * detach removes it again. After each state or details change, the current call's capability bits
 * are turned into show and enable settings on the attached InCallView. Mute and audio-route
 * requests go to TelecomAdapter. The attached flag, checked through ShareUtils.checkState,
 * requires attach and detach to alternate.
 */
package app.actions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telecom.Call;
import android.telecom.CallAudioState;

import com.aldevan.solsavel.incallui.InCallActivity;
import com.aldevan.solsavel.incallui.InCallServiceImpl;

import app.analytics.EventLogger;
import app.media3.TelecomAdapter;
import app.share.ShareUtils;
import audio.AudioModeListener;
import audio.AudioModeProvider;
import calldetails.DetailsReader;
import call.Call2;
import call.CallManager;
import calls.PermissionHelper;
import callutil.CallHandles;
import app.events.EventType;
import features.FeatureFlags;
import incall.ui.InCallView;
import app.logging.Log2;
import app.logging.Loggers;

import java.util.Set;

public final class CallButtonPresenter
        implements InCallStateListener, AudioModeListener, IncomingCallListener, CallDetailsListener {

    public final Context context;
    public InCallView ui;
    public Call2 call;
    /**
     * Set by restoreState from the saved Bundle; while true, restoreMuteState may put the mute
     * back to previousMuteState.
     */
    public boolean autoMuted = false;
    public boolean previousMuteState = false;
    /**
     * Tested at the start of attach and detach, and set only at their ends.
     */
    public boolean attached;

    public CallButtonPresenter(InCallActivity inCallActivity) {
        // Keeps the application context, so the presenter holds no reference to the activity.
        context = inCallActivity.getApplicationContext();
    }

    public void attach(InCallView callButtonUi) {
        ShareUtils.checkState(!attached);

        ui = callButtonUi;

        AudioModeProvider.INSTANCE.addListener(this);

        InCallPresenter.getInstance().stateListeners.add(this);
        InCallPresenter.getInstance().incomingCallListeners.add(this);
        InCallPresenter.getInstance().detailsListeners.add(this);
        ((Set) InCallPresenter.getInstance().getRouteSelector().listeners).add(this);
        InCallPresenter.getInstance().callEventListeners.add(this);

        // Replays a change from NO_CALLS to the current state, so the new UI shows the existing
        // call right away. This runs before attached becomes true.
        onCallStateChanged(InCallState.NO_CALLS, InCallPresenter.getInstance().inCallState, CallManager.instance);
        attached = true;
    }

    public void detach() {
        ShareUtils.checkState(attached);

        ui = null;

        InCallPresenter.getInstance().removeListener(this);
        AudioModeProvider.INSTANCE.listeners.remove(this);
        InCallPresenter.getInstance().incomingCallListeners.remove(this);
        InCallPresenter.getInstance().detailsListeners.remove(this);
        ((Set) InCallPresenter.getInstance().getRouteSelector().listeners).remove(this);
        InCallPresenter.getInstance().callEventListeners.remove(this);

        attached = false;
    }

    public void restoreState(Bundle savedState) {
        // Each key falls back to the field's current value when the Bundle lacks it.
        autoMuted = savedState.getBoolean("incall_key_automatically_muted", autoMuted);
        previousMuteState = savedState.getBoolean("incall_key_previous_mute_state", previousMuteState);
    }

    public void restoreMuteState() {
        // Restores only if mute was applied automatically and the current mute differs from the
        // saved one. Without a UI it returns before clearing autoMuted, so a later call can still
        // restore it.
        if (autoMuted && AudioModeProvider.INSTANCE.audioState.isMuted() != previousMuteState) {
            if (ui == null) {
                return;
            }
            // Passing clicked as false skips the user-click branch of setMuted.
            setMuted(previousMuteState, false);
        }
        // Cleared when the mute was restored and also when nothing needed restoring.
        autoMuted = false;
    }

    public void updateAudioRoute(boolean clicked) {
        RouteSelector inCallButtonUiDelegate = InCallPresenter.getInstance().getRouteSelector();
        inCallButtonUiDelegate.select(clicked);
        String updatedName = inCallButtonUiDelegate.getSelectedName();

        if (updatedName != null) {
            // The direction is 0 while the selector is primary and 1 otherwise. This path needs a
            // non-null call whenever the selector reports a name.
            int newRoute = !inCallButtonUiDelegate.primary ? 1 : 0;
            call.setDirection(newRoute);
            call.getSession().setName(updatedName);
        }
    }

    public void requestPermissions() {
        // Returns at the first REQUIRED_PERMISSIONS entry that is not granted. Only when every
        // entry is granted does it read the current call's handles and details, so call must be
        // non-null there.
        for (String permission : PermissionHelper.REQUIRED_PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = PermissionHelper.REQUIRED_PERMISSIONS;
                ui.getClass();
                return;
            }
        }

        PermissionHelper permissionHelper = PermissionHelper.getInstance();
        CallHandles.of(call.telecomCall);
        DetailsReader.read(call.telecomCall.getDetails());
        permissionHelper.getClass();
    }

    /** The attached call screen; null while none is attached. */
    public app.incallscreen.InCallScreenFragment getUi() {
        // The cast throws ClassCastException if the attached InCallView is some other type.
        return (app.incallscreen.InCallScreenFragment) ui;
    }

    public InCallActivity getInCallActivity() {
        InCallActivity inCallActivity = null;
        // Returns null when no UI is attached; otherwise it returns the activity of the UI's
        // fragment.
        if (ui != null) {
            inCallActivity = (InCallActivity) ui.getFragment().getActivity();
        }
        return inCallActivity;
    }

    @Override
    public void onStateChangedForCall(InCallState oldState, InCallState newState, Call2 call) {
        // Ignores the call argument and recomputes everything from CallManager.instance.
        onCallStateChanged(oldState, newState, CallManager.instance);
    }

    @Override
    public void onAudioStateChanged(CallAudioState audioState) {
        // ui is null between detach and the next attach, so audio changes are dropped then.
        if (ui != null) {
            ui.setAudioState(audioState);
        }
    }

    @Override
    public void onCallStateChanged(InCallState oldState, InCallState newState, CallManager callManager) {
        // OUTGOING picks the outgoing call, INCALL the active or background call, INCOMING the
        // incoming call, and any other state clears call.
        if (newState == InCallState.OUTGOING) {
            call = callManager.getOutgoingCall();
        } else if (newState == InCallState.INCALL) {
            call = callManager.getActiveOrBackgroundCall();
            // The overlay is shown only on the change from OUTGOING to INCALL, and only when the
            // call is to a voicemail number.
            if (oldState == InCallState.OUTGOING && call != null && VoicemailNumbers.isVoicemailNumber(context, call))
                if (getInCallActivity() != null) {
                    getInCallActivity().setOverlayVisible(true, true);
                }
        } else if (newState == InCallState.INCOMING) {
            if (getInCallActivity() != null) {
                getInCallActivity().setOverlayVisible(false, true);
            }
            call = callManager.getIncomingCall();
        } else {
            call = null;
        }

        Log2.log(2, "CallButtonPresenter", "updating call UI for call: ", call);

        // INCOMING is excluded by the second clause, so this is true only for OUTGOING or INCALL
        // with a non-null call. For example, INCOMING with a call gives false.
        boolean enabled = (newState == InCallState.OUTGOING
                || newState == InCallState.INCOMING
                || newState == InCallState.INCALL) &&
                newState != InCallState.INCOMING
                && call != null;

        if (ui != null) {
            ui.setEnabled(enabled);

            // With no call, the buttons are only disabled and their previous visibility is left
            // unchanged.
            if (call != null) {
                updateButtonsState(call);
            }
        }
    }

    @Override
    public void onCallDetailsChanged(Call2 call2, Call.Details details) {
        // Details for any call other than the current one are ignored.
        if (ui != null && call2.equals(call)) {
            updateButtonsState(call2);
        }
    }

    /**
     * Callers check that ui is non-null before calling. Every visibility flag comes from call.can
     * with a capability bit, used as it stands.
     */
    public void updateButtonsState(Call2 call) {
        Log2.log(2, "CallButtonPresenter.updateButtonsState", "");
        boolean isCallOngoing = call.isActive();
        boolean showHoldButton = call.can(8);
        // Swap appears only when hold is unavailable and bits 2 and 1 are both present.
        boolean showSwapButton = !showHoldButton
                && call.can(2)
                && call.can(1);
        boolean isOnHold = call.getState() == 8;
        boolean isAddCallEnabled = false;
        InCallServiceImpl inCallService = (InCallServiceImpl) TelecomAdapter.getInstance().inCallService;
        if (inCallService != null) {
            isAddCallEnabled = inCallService.canAddCall();
        }
        // Add-call is enabled only if the service exists, it allows adding a call and the user is
        // unlocked.
        boolean enableAddCall = isAddCallEnabled && androidx.core.os.UserManagerCompat.isUserUnlocked(context);
        boolean isMergeEnabled = call.can(4);
        boolean showVideo = isCallOngoing && !call.can(4194304);
        boolean showAudioOnly = call.can(64);
        // featureEnabled is 1 only when the call is active and the feature flag is on.
        int featureEnabled = isCallOngoing && FeatureFlags.isEnabled(context) ? 1 : 0;
        // Shown while the call is active, except in states 6 and 13.
        boolean isMuteToggleEnabled = isCallOngoing
                && (call.getState() != 6 && call.getState() != 13);

        ui.showButton(0, true);

        ui.showButton(4, showHoldButton);
        ui.showButton(3, showSwapButton);
        ui.setOnHold(isOnHold);
        ui.showButton(1, showAudioOnly);
        ui.showButton(8, true);
        ui.enableButton(8, enableAddCall);
        ui.showButton(5, false);
        ui.showButton(7, showVideo);
        ui.showButton(6, isCallOngoing && featureEnabled != 0);
        ui.showButton(10, isMuteToggleEnabled);
        // Set only for active calls. It is paused when the session is disabled or the feature is
        // off.
        if (isCallOngoing) {
            ui.setVideoPaused(!call.getSession().isEnabled()
                    || featureEnabled == 0);
        }
        ui.showButton(2, true);
        ui.showButton(9, isMergeEnabled);
        ui.showButton(16, true);

        // Comes after every show and enable change above.
        ui.updateButtonStates();
    }

    public void setMuted(boolean on, boolean clicked) {
        Log2.log(4, "CallButtonPresenter", "turning on mute: %s, clicked by user: %s", on, clicked);
        // A user click only adds the logging branch, which reads call.id and so needs a call. The
        // mute request is sent in every case.
        if (clicked) {
            EventLogger eventLogger = Loggers.getLogger(context);
            EventType event = EventType.UNKNOWN_AOSP_EVENT_TYPE;
            String id = call.id;
            eventLogger.getClass();
        }

        TelecomAdapter.getInstance().mute(on);
    }

    public void toggleSpeakerphone() {
        CallAudioState currentAudioState = AudioModeProvider.INSTANCE.audioState;
        // When Bluetooth is a supported route, nothing is toggled, and the UI is refreshed with
        // the unchanged audio state.
        if ((currentAudioState.getSupportedRouteMask() & CallAudioState.ROUTE_BLUETOOTH) != 0) {
            Log2.logMessage("CallButtonPresenter", "toggling speakerphone not allowed when bluetooth supported.");
            ui.setAudioState(currentAudioState);
            return;
        }

        int newRoute;
        // From speaker it goes to wired or earpiece; from any other route, such as earpiece, it
        // goes to speaker. Both branches read call.id, so a call must be present.
        if (currentAudioState.getRoute() == CallAudioState.ROUTE_SPEAKER) {
            newRoute = CallAudioState.ROUTE_WIRED_OR_EARPIECE;
            EventLogger eventLogger = Loggers.getLogger(context);
            EventType event = EventType.UNKNOWN_AOSP_EVENT_TYPE;
            String id = call.id;
            eventLogger.getClass();
        } else {
            newRoute = CallAudioState.ROUTE_SPEAKER;
            EventLogger eventLogger = Loggers.getLogger(context);
            EventType event = EventType.UNKNOWN_AOSP_EVENT_TYPE;
            String id = call.id;
            eventLogger.getClass();
        }

        setAudioRoute(newRoute);
    }

    /**
     * Static because it uses no presenter state, only the TelecomAdapter instance.
     */
    public static void setAudioRoute(int route) {
        Log2.log(4, "CallButtonPresenter.setAudioRoute",
                "sending new audio route: " + CallAudioState.audioRouteToString(route));
        TelecomAdapter.getInstance().setAudioRoute(route);
    }
}
