package app.actions2;

import android.net.Uri;
import android.telecom.Call;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import call.Call2;
import call.CallManager;
import navigation.PresenterUi;
import presenter.BasePresenter;

/**
 * The presenter of the conference manager (kind 7): it lists the participants of the conference
 * call in progress, by contact name, in ConferenceManagerFragment's list, and keeps the list up to
 * date while the screen is shown.
 */
public final class SharedPresenter extends BasePresenter implements InCallStateListener {
    public final int kind;
    public final boolean showAll;

    public SharedPresenter(int kind, boolean showAll) {
        this.kind = kind;
        this.showAll = showAll;
    }

    @Override
    public void onUiReady(PresenterUi ui) {
        super.onUiReady(ui);
        InCallPresenter.getInstance().stateListeners.add(this);
    }

    @Override
    public void onUiUnready(PresenterUi ui) {
        InCallPresenter.getInstance().removeListener(this);
        super.onUiUnready(ui);
    }

    @Override
    public void onCallStateChanged(InCallState oldState, InCallState newState, CallManager callManager) {
        onStateChange(callManager);
    }

    /** Shows the participants of the active (or held) conference call. */
    public void onStateChange(CallManager calls) {
        if (!(ui instanceof ConferenceManagerFragment)) {
            return;
        }
        ConferenceManagerFragment fragment = (ConferenceManagerFragment) ui;
        if (fragment.participantList == null || fragment.getContext() == null) {
            return;
        }
        Call2 conference = calls.getActiveCall();
        if (conference == null) {
            conference = calls.getBackgroundCall();
        }
        List<String> participants = new ArrayList<>();
        if (conference != null) {
            for (Call child : conference.telecomCall.getChildren()) {
                Uri handle = child.getDetails() != null ? child.getDetails().getHandle() : null;
                String number = handle != null ? handle.getSchemeSpecificPart() : null;
                participants.add(fragment.callManager != null ? fragment.callManager.getName(number) : String.valueOf(number));
            }
        }
        fragment.participantList.setAdapter(new ArrayAdapter<>(fragment.getContext(),
                android.R.layout.simple_list_item_1, participants));
    }
}
