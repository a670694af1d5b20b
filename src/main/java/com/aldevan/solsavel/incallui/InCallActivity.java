package com.aldevan.solsavel.incallui;

import android.os.Bundle;
import android.telecom.Call;
import android.telecom.InCallService;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aldevan.solsavel.ringtone.R;

import answer.sms.VideoAnswerFragment;
import app.actions2.InCallPresenter;
import app.incallscreen.InCallScreenFragment;
import app.actions2.InCallState;
import app.actions2.InCallStateListener;
import call.CallManager;
import app.common.dialer.ui.base.BaseActivity;
import app.media3.TelecomAdapter;

/**
 * The call screen, started by the in-call service: while a call rings it hosts the video answer
 * screen; it closes when no call is left.
 */
public class InCallActivity extends BaseActivity implements InCallStateListener {
    public static final String TAG_ANSWER = "tag_answer_screen";
    public static final String TAG_IN_CALL = "tag_in_call_screen";

    public InCallActivityCommon common;
    public ScreenController screenController;
    public View overlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.incall_activity);
        overlay = findViewById(R.id.incall_overlay);
        common = new InCallActivityCommon(this);
        screenController = new ScreenController(getSupportFragmentManager());
        InCallPresenter presenter = InCallPresenter.getInstance();
        presenter.inCallActivity = this;
        presenter.stateListeners.add(this);
        updateScreen();
    }

    @Override
    protected void onDestroy() {
        InCallPresenter presenter = InCallPresenter.getInstance();
        presenter.stateListeners.remove(this);
        if (presenter.inCallActivity == this) {
            presenter.inCallActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCallStateChanged(InCallState oldState, InCallState newState, CallManager callManager) {
        if (getSupportFragmentManager().isStateSaved()) {
            InCallService service = TelecomAdapter.getInstance().inCallService;
            if (service == null || service.getCalls().isEmpty()) {
                finish();
            }
            return;
        }
        updateScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateScreen();
    }

    /** The first call of the in-call service in the given state, or null. */
    public static Call findCall(int state) {
        InCallService service = TelecomAdapter.getInstance().inCallService;
        if (service == null) {
            return null;
        }
        for (Call call : service.getCalls()) {
            if (call.getState() == state) {
                return call;
            }
        }
        return null;
    }

    /** Shows the answer screen while a call rings; closes when the service holds no call. */
    public void updateScreen() {
        Call ringing = findCall(Call.STATE_RINGING);
        InCallService service = TelecomAdapter.getInstance().inCallService;
        if (ringing != null) {
            if (screenController.getCurrentFragment() == null) {
                VideoAnswerFragment fragment = new VideoAnswerFragment();
                fragment.setCall(ringing);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.incall_container, fragment, TAG_ANSWER)
                        .commitNow();
                InCallPresenter.getInstance().answerFragment = fragment;
            }
        } else {
            Fragment answer = screenController.getCurrentFragment();
            if (answer != null) {
                getSupportFragmentManager().beginTransaction().remove(answer).commitNow();
                InCallPresenter.getInstance().answerFragment = null;
            }
            if (service == null || service.getCalls().isEmpty()) {
                finish();
                return;
            }
            InCallScreenFragment screen = (InCallScreenFragment) getSupportFragmentManager().findFragmentByTag(TAG_IN_CALL);
            if (screen == null) {
                screen = new InCallScreenFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.incall_container, screen, TAG_IN_CALL)
                        .commitNow();
            }
            screen.bindCall(service.getCalls().get(0));
        }
    }

    /** The incoming call was neither answered nor rejected in time: the screen follows the calls as they are now. */
    public void onAnswerTimeout() {
        updateScreen();
    }

    /** Shows or hides the dimming overlay over the call screen. */
    public void setOverlayVisible(boolean visible, boolean animate) {
        if (overlay == null) {
            return;
        }
        float alpha = visible ? 1f : 0f;
        if (visible) {
            overlay.setVisibility(View.VISIBLE);
        }
        if (animate) {
            overlay.animate().alpha(alpha).withEndAction(() -> {
                if (!visible) {
                    overlay.setVisibility(View.GONE);
                }
            });
        } else {
            overlay.setAlpha(alpha);
            if (!visible) {
                overlay.setVisibility(View.GONE);
            }
        }
    }

    /** Finds the fragment the call screen currently shows. */
    public static final class ScreenController {
        public final FragmentManager fragmentManager;

        public ScreenController(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Fragment getCurrentFragment() {
            return fragmentManager.findFragmentByTag(TAG_ANSWER);
        }
    }
}
