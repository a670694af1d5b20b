/*
 * Handles call-list events for the in-call presenter, but only a newly added call gets any work:
 * it is wrapped, the wrapper is refreshed, the call is recorded with the presenter's tracker, and
 * the presenter's shared callback is registered on it. Removals, state changes and detail changes
 * are ignored.
 */
package app.actions2;

import android.telecom.Call;

import callinfo.CallWrapper;
import callevents.CallListener;

public final class CallListenerAdapter implements CallListener {
    public final InCallPresenter callPresenter;

    public CallListenerAdapter(InCallPresenter callPresenter) {
        this.callPresenter = callPresenter;
    }


    @Override
    public void onCallRemoved(Call call) {
    }

    @Override
    public void onCallAdded(Call call) {
        CallWrapper callInfo = new CallWrapper(call);
        callInfo.refresh();
        callPresenter.callTracker.trackCall(callPresenter.context, call, callInfo);
        call.registerCallback(callPresenter.callCallback);
    }

    @Override
    public void onCallStateChanged(Call call) {

    }

    @Override
    public void onCallDetailsChanged(Call call) {
    }
}
