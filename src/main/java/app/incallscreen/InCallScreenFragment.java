package app.incallscreen;

import android.content.Intent;
import android.os.Bundle;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldevan.solsavel.incallui.InCallActivity;
import com.aldevan.solsavel.incallui.ManageConferenceActivity;
import com.aldevan.solsavel.incallui.incall.impl.CheckableLabeledButton;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.dialpad.DialpadFragment;

import app.actions2.CallButtonPresenter;
import app.actions2.CallerInfoQueryHandler;
import app.incall.buttons.CallActionListener;
import app.incall.buttons.CheckableButtonPresenter;
import app.incall.buttons.SelectionDialog;
import incall.ui.InCallView;
import screens.InCallScreen;

/**
 * The screen of a call under way: who it is with, its state, the mute, hold, speaker and dialpad
 * buttons (driven by CallButtonPresenter) and the end-call button.
 */
public class InCallScreenFragment extends Fragment implements InCallView, InCallScreen {
    // The ids CallButtonPresenter shows and hides: 0 the audio route, 1 mute (shown when the call
    // can mute), 2 the dialpad, 3 hold (shown when the call supports hold).
    public static final int BUTTON_AUDIO = 0;
    public static final int BUTTON_MUTE = 1;
    public static final int BUTTON_DIALPAD = 2;
    public static final int BUTTON_HOLD = 3;
    // 4 swap (a conference that can swap), 7 video (an ongoing call), 8 add call (always shown,
    // enabled when telecom can add one), 9 merge (a call that can merge into a conference).
    public static final int BUTTON_SWAP = 4;
    public static final int BUTTON_VIDEO = 7;
    public static final int BUTTON_ADD_CALL = 8;
    public static final int BUTTON_MERGE = 9;

    public CallButtonPresenter presenter;
    public final SparseArray<SelectionDialog> buttons = new SparseArray<>();
    public TextView nameView;
    public TextView stateView;
    public CheckableLabeledButton speakerButton;
    /** Opens the conference manager; shown for a conference call only. */
    public View manageConferenceButton;
    /** The number whose party the name line shows. */
    private String shownNumber;
    private View buttonGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.incall_screen_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameView = view.findViewById(R.id.incall_name);
        stateView = view.findViewById(R.id.incall_state);
        buttonGrid = view.findViewById(R.id.incall_buttons);
        presenter = new CallButtonPresenter((InCallActivity) requireActivity());
        addButton(view, R.id.incall_mute, BUTTON_MUTE, R.string.incall_label_mute, R.drawable.ic_incall_mute, 2);
        addButton(view, R.id.incall_hold, BUTTON_HOLD, R.string.incall_label_hold, R.drawable.ic_incall_hold, 1);
        addButton(view, R.id.incall_dialpad, BUTTON_DIALPAD, R.string.incall_label_dialpad, R.drawable.ic_baseline_dialpad_24, 0);
        // CallActionListener's actions: 0 add call, 1 merge, 2 swap, any other upgrade to video.
        addAction(view, R.id.incall_add_call, BUTTON_ADD_CALL, R.string.incall_label_add_call, R.drawable.ic_phone_attach, 0);
        addAction(view, R.id.incall_merge, BUTTON_MERGE, R.string.incall_label_merge, R.drawable.ic_incall_action, 1);
        addAction(view, R.id.incall_swap, BUTTON_SWAP, R.string.incall_label_swap, R.drawable.ic_incall_action, 2);
        addAction(view, R.id.incall_video, BUTTON_VIDEO, R.string.incall_label_video, R.drawable.quantum_ic_videocam_white_24, 3);
        manageConferenceButton = view.findViewById(R.id.incall_manage_conference);
        manageConferenceButton.setOnClickListener(v -> startActivity(new Intent(requireContext(), ManageConferenceActivity.class)));
        speakerButton = view.findViewById(R.id.incall_speaker);
        speakerButton.setIconDrawable(R.drawable.ic_incall_speaker);
        speakerButton.setLabelText(R.string.incall_label_speaker);
        speakerButton.setOnClickListener(v -> presenter.toggleSpeakerphone());
        view.findViewById(R.id.incall_end_call).setOnClickListener(v -> {
            if (presenter.call != null) {
                presenter.call.telecomCall.disconnect();
            }
        });
        presenter.attach(this);
    }

    private void addButton(View root, int viewId, int buttonId, int labelRes, int iconRes, int actionType) {
        CheckableButtonPresenter button = new CheckableButtonPresenter(presenter, buttonId, 0, 0, labelRes, iconRes, actionType);
        button.visible = true;
        button.enabled = true;
        button.bindButton(root.findViewById(viewId));
        buttons.put(buttonId, button);
    }

    private void addAction(View root, int viewId, int buttonId, int labelRes, int iconRes, int action) {
        CallActionListener button = new CallActionListener(presenter, buttonId, labelRes, labelRes, iconRes, action);
        button.bindButton(root.findViewById(viewId));
        buttons.put(buttonId, button);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null && presenter.attached) {
            presenter.detach();
        }
        super.onDestroyView();
    }

    /** Shows the call's other party and state. */
    public void bindCall(Call call) {
        if (nameView == null || call == null) {
            return;
        }
        Call.Details details = call.getDetails();
        CharSequence name = details.getCallerDisplayName();
        boolean conference = details.can(Call.Details.CAPABILITY_MANAGE_CONFERENCE);
        manageConferenceButton.setVisibility(conference ? View.VISIBLE : View.GONE);
        String number = details.getHandle() == null ? null : details.getHandle().getSchemeSpecificPart();
        if (conference) {
            shownNumber = null;
            nameView.setText(R.string.incall_conference_call);
        } else if (number == null || !number.equals(shownNumber)) {
            // A new party: shown by the name telecom gives or the number, then by the contact's name once looked up.
            shownNumber = number;
            if (name == null || name.length() == 0) {
                name = number == null ? getString(R.string.incoming_unknown_caller) : number;
            }
            nameView.setText(name);
            if (number != null) {
                CallerInfoQueryHandler.showContactName(requireContext(), number, nameView);
            }
        }
        stateView.setText(call.getState() == Call.STATE_HOLDING ? R.string.incall_state_on_hold
                : call.getState() == Call.STATE_ACTIVE ? R.string.incall_state_active : R.string.incall_state_dialing);
    }

    /** Shows or hides the dialpad over the buttons. */
    public void showDialpadFragment(boolean show, boolean animate) {
        Fragment dialpad = getChildFragmentManager().findFragmentByTag("incall_dialpad");
        if (show) {
            if (dialpad == null) {
                getChildFragmentManager().beginTransaction()
                        .add(R.id.incall_dialpad_container, new DialpadFragment(), "incall_dialpad")
                        .commitAllowingStateLoss();
            } else {
                getChildFragmentManager().beginTransaction().show(dialpad).commitAllowingStateLoss();
            }
        } else if (dialpad != null) {
            getChildFragmentManager().beginTransaction().hide(dialpad).commitAllowingStateLoss();
        }
    }

    /** Lets the screen's views describe themselves in an accessibility event (the call card's announcement). */
    public void dispatchPopulateAccessibilityEvent(android.view.accessibility.AccessibilityEvent event) {
        if (getView() != null) {
            getView().dispatchPopulateAccessibilityEvent(event);
        }
    }

    @Override
    public Fragment getSecondaryFragment() {
        return this;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setButtonState(int buttonId, boolean isSelected) {
        SelectionDialog button = buttons.get(buttonId);
        if (button != null) {
            button.setChecked(isSelected);
        }
    }

    @Override
    public void setHoldEnabled(boolean enabled) {
        setButtonEnabled(BUTTON_HOLD, enabled);
    }

    @Override
    public void setButtonEnabled(int buttonId, boolean isEnabled) {
        SelectionDialog button = buttons.get(buttonId);
        if (button != null) {
            button.setEnabled(isEnabled);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.valueAt(i).setEnabled(enabled);
        }
        if (speakerButton != null) {
            speakerButton.setEnabled(enabled);
        }
    }

    @Override
    public void setAudioState(CallAudioState audioState) {
        setButtonState(BUTTON_MUTE, audioState.isMuted());
        setSpeakerOn(audioState.getRoute() == CallAudioState.ROUTE_SPEAKER);
    }

    @Override
    public void setSpeakerOn(boolean flag) {
        if (speakerButton != null) {
            speakerButton.setActivated(flag);
        }
    }

    @Override
    public void setMuteVisible(boolean isVisible) {
        showButton(BUTTON_MUTE, isVisible);
    }

    @Override
    public void showProgress() {
        if (stateView != null) {
            stateView.setText(R.string.incall_state_dialing);
        }
    }

    @Override
    public void hideCallButtons() {
        if (buttonGrid != null) {
            buttonGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public void showButton(int buttonId, boolean show) {
        SelectionDialog button = buttons.get(buttonId);
        if (button != null) {
            button.setVisible(show);
        } else if (buttonId == BUTTON_AUDIO && speakerButton != null) {
            speakerButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void enableButton(int buttonId, boolean enable) {
        setButtonEnabled(buttonId, enable);
    }

    @Override
    public void setOnHold(boolean onHold) {
        setButtonState(BUTTON_HOLD, onHold);
    }

    @Override
    public void setVideoPaused(boolean isPaused) {
        // No video buttons on this screen.
    }

    @Override
    public void updateButtonStates() {
        if (buttonGrid != null) {
            buttonGrid.setVisibility(View.VISIBLE);
        }
    }
}
