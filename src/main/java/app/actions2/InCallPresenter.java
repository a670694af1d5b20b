package app.actions2;

import android.content.Context;
import android.content.Intent;
import android.telecom.Call;

import androidx.fragment.app.Fragment;

import com.aldevan.solsavel.incallui.InCallActivity;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import call.Call2;
import call.CallManager;

/**
 * The in-call screens' hub: it follows the calls the in-call service reports (through the call
 * list and a callback on each telecom call), works out the overall state (no calls, incoming,
 * outgoing, in a call), tells the registered listeners, and brings up the call screen when a call
 * starts. One instance for the app.
 */
public final class InCallPresenter {
    private static InCallPresenter instance;

    public final Set<InCallStateListener> stateListeners = Collections.synchronizedSet(new LinkedHashSet<>());
    public final Set<IncomingCallListener> incomingCallListeners = Collections.synchronizedSet(new LinkedHashSet<>());
    public final Set<CallDetailsListener> detailsListeners = Collections.synchronizedSet(new LinkedHashSet<>());
    public final Set<Object> callEventListeners = Collections.synchronizedSet(new LinkedHashSet<>());

    public final CallManager callList = CallManager.instance;
    /** The call list, under the name the service's call listener uses. */
    public final CallManager callTracker = callList;

    public Context context;
    public InCallState inCallState = InCallState.NO_CALLS;
    public InCallActivity inCallActivity;
    public Fragment answerFragment;
    public boolean reportPending;
    public boolean fullScreen;
    public boolean changingConfigurations;
    /** Set while an after-call popup waits to be shown. */
    public boolean popupShown;
    private RouteSelector routeSelector;
    /** Checks a ringing call's number against the device's blocked-number list (made in setUp). */
    public app.blocking.ReportSender numberChecker;
    /** The same checker, under the name the call-state listener uses. */
    public app.blocking.ReportSender reporter;
    /** A ringing call whose number is blocked is rejected. */
    public final app.blocking.ReportSender.OnCheckBlockedListener blockHandler = id -> {
        Call2 ringing = callList.getRingingCall();
        if (id != null && ringing != null) {
            ringing.call.reject(false, null);
        }
    };
    /** The same handler, under the name the call-state listener uses. */
    public final app.blocking.ReportSender.OnCheckBlockedListener callNumber = blockHandler;

    /** Registered on every telecom call: state and details changes reach the listeners. */
    public final Call.Callback callCallback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            Call2 call2 = callList.getCall(call);
            updateState(call2);
        }

        @Override
        public void onDetailsChanged(Call call, Call.Details details) {
            Call2 call2 = callList.getCall(call);
            if (call2 == null) {
                return;
            }
            for (CallDetailsListener listener : detailsListeners.toArray(new CallDetailsListener[0])) {
                listener.onCallDetailsChanged(call2, details);
            }
        }
    };

    public static synchronized InCallPresenter getInstance() {
        if (instance == null) {
            instance = new InCallPresenter();
        }
        return instance;
    }

    /** Called when the in-call service binds. */
    public void setUp(Context context) {
        this.context = context.getApplicationContext();
        numberChecker = new app.blocking.ReportSender(this.context);
        reporter = numberChecker;
    }

    /** Called when the in-call service unbinds. */
    public void tearDown() {
        inCallState = InCallState.NO_CALLS;
    }

    public RouteSelector getRouteSelector() {
        if (routeSelector == null) {
            routeSelector = new RouteSelector(context);
        }
        return routeSelector;
    }

    public void removeListener(InCallStateListener listener) {
        stateListeners.remove(listener);
    }

    public void setFullScreen(boolean fullScreen, boolean force) {
        if (this.fullScreen == fullScreen && !force) {
            return;
        }
        this.fullScreen = fullScreen;
    }

    /** A call telecom added: listed, watched, and the screens told. */
    public void onCallAdded(Call call) {
        Call2 call2 = callList.attach(context, call, null);
        call.registerCallback(callCallback);
        updateState(call2);
    }

    public void onCallRemoved(Call call) {
        call.unregisterCallback(callCallback);
        callList.onCallRemoved(call);
        com.aldevan.solsavel.ringtone.app.calllog.MissedCallNotificationReceiver.onCallEnded(context, call);
        com.aldevan.solsavel.incallui.spam.SpamNotifier.onCallEnded(context, call);
        updateState(null);
        if (inCallState == InCallState.NO_CALLS) {
            onLastCallEnded(call);
        }
    }

    /**
     * The last call ended: the after-call screen opens from the call screen for the call's number,
     * then the end-of-call popup: the contact-upload consent while it is unanswered, else the ad popup
     * for an unpaid user (it shows the call's number, handed on through SourceMediator).
     */
    private void onLastCallEnded(Call call) {
        android.net.Uri handle = call.getDetails().getHandle();
        if (inCallActivity != null && handle != null) {
            new postcall.PostCallClickListener(inCallActivity, handle.getSchemeSpecificPart(), 1).onClick(null);
        }
        // the end-of-call popup shows the call from the shared pair (SourceMediator)
        incall.ui.PrimaryCallInfo ended = new incall.ui.PrimaryCallInfo();
        ended.number = handle == null ? null : handle.getSchemeSpecificPart();
        videolist.SourceMediator.getInstance().getRingtoneSource().setValue(ended);
        if (context != null) {
            app.prefs.PreferenceStore prefs = new app.prefs.PreferenceStore(context);
            int variant = prefs.isContactConsentGiven() || prefs.isContactConsentDeclined() ? 1 : 0;
            // the ad popup, as every ad place, only while no purchase is recorded
            if (variant == 0 || app.callinfo.CallInfoUtils.isFirstLaunch(context)) {
                popupShown = true;
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new PopupLauncher(this, context, variant));
            }
        }
    }

    private InCallState stateFromCalls() {
        if (callList.getIncomingCall() != null) {
            return InCallState.INCOMING;
        }
        if (callList.getOutgoingCall() != null) {
            return InCallState.OUTGOING;
        }
        if (callList.getActiveCall() != null || callList.getBackgroundCall() != null) {
            return InCallState.INCALL;
        }
        return InCallState.NO_CALLS;
    }

    private void updateState(Call2 changed) {
        InCallState oldState = inCallState;
        InCallState newState = stateFromCalls();
        inCallState = newState;
        if (newState == InCallState.INCOMING && oldState != InCallState.INCOMING) {
            for (IncomingCallListener listener : incomingCallListeners.toArray(new IncomingCallListener[0])) {
                listener.onStateChangedForCall(oldState, newState, changed);
            }
        }
        for (InCallStateListener listener : stateListeners.toArray(new InCallStateListener[0])) {
            listener.onCallStateChanged(oldState, newState, callList);
        }
        if (oldState == InCallState.NO_CALLS && newState != InCallState.NO_CALLS) {
            showInCallUi();
        }
    }

    /** Brings up the call screen for a new call. */
    private void showInCallUi() {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, InCallActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        context.startActivity(intent);
    }
}
