/*
 * Keeps the visible, enabled and checked state of one toggle button on the call screen. It mirrors
 * that state onto whichever CheckableLabeledButton is bound, so state set before binding is
 * applied at bind time. Toggling the bound button calls onCheckedChanged. That method updates the
 * accessibility description and then, by actionType, shows or hides the dialpad, holds or resumes
 * the call, or mutes. All call work goes through the shared CallButtonPresenter.
 */
package app.incall.buttons;

import android.view.View;

import com.aldevan.solsavel.incallui.incall.impl.CheckableLabeledButton;

import app.actions2.CallButtonPresenter;
import call.Call2;
import checks.Ensure;
import app.logging.Log2;

public final class CheckableButtonPresenter implements SelectionDialog, AnswerHost {

    /**
     * The visible, enabled and checked flags start false, so a button bound before any setter runs
     * is invisible, disabled and unchecked.
     */
    public boolean visible;

    public boolean enabled;

    public boolean checked;

    public final int id;

    public CheckableLabeledButton button;

    public final CallButtonPresenter callPresenter;

    public final int checkedDescriptionRes;

    public final int uncheckedDescriptionRes;

    public final int labelRes;

    public final int iconRes;

    /**
     * Selects the onCheckedChanged branch: 0 toggles the dialpad, 1 toggles hold, and any other
     * value toggles mute.
     */
    public final int actionType;


    public CheckableButtonPresenter(CallButtonPresenter callPresenter, int id, int checkedDescriptionRes, int uncheckedDescriptionRes, int labelRes, int iconRes, int actionType) {

        this.actionType=actionType;

        // A description id of 0 falls back to the label id. For example, arguments (0, 0, label L)
        // use L for both the checked and unchecked descriptions.
        if (checkedDescriptionRes == 0) {
            checkedDescriptionRes = labelRes;
        }
        if (uncheckedDescriptionRes == 0) {
            uncheckedDescriptionRes = labelRes;
        }

        Ensure.notNull(callPresenter);
        this.callPresenter = callPresenter;
        this.id = id;
        this.checkedDescriptionRes = checkedDescriptionRes;
        this.uncheckedDescriptionRes = uncheckedDescriptionRes;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void bindButton(CheckableLabeledButton button) {
        // Detaches the listeners from the previously bound button so it no longer drives this
        // presenter after a rebind.
        if (this.button != null) {
            this.button.setOnCheckedChangeListener(null);
            this.button.setOnClickListener(null);
        }
        this.button = button;
        if (button != null) {
            button.setEnabled(enabled);
            // Hidden buttons use INVISIBLE, not GONE, so they keep their place in the layout.
            button.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            button.setChecked(checked);
            // Clicks are cleared and only checked-change events are listened to, so toggling is
            // the only input path from the button.
            button.setOnClickListener(null);
            button.setOnCheckedChangeListener(this);
            button.setContentDescription(
                    button.getContext().getText(checked ? checkedDescriptionRes : uncheckedDescriptionRes));
            button.setShouldShowMoreIndicator(false);
        }
        if (button != null) {
            button.setLabelText(labelRes);
            button.setIconDrawable(iconRes);

        }
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (button != null) {
            button.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CheckableLabeledButton buttonView, boolean input) {
        // The description follows the new value passed in, not the stored checked field, which
        // this method leaves unchanged.
        button.setContentDescription(
                button.getContext().getText(input ? checkedDescriptionRes : uncheckedDescriptionRes));
        switch (actionType){
            case 0:
                Log2.println(2, "CallButtonPresenter", "show dialpad " + String.valueOf(input));
                callPresenter.getUi().showDialpadFragment(input, true);
                return;

            case 1:
                // With no current call the hold toggle is ignored.
                if (callPresenter.call == null) {
                    return;
                }
                if (input) {
                    Log2.println(4, "CallButtonPresenter", "putting the call on hold: " + callPresenter.call);
                    Call2 call = callPresenter.call;
                    Log2.println(4, "DialerCall.hold", "");
                    call.telecomCall.hold();
                    return;
                }
                Log2.println(4, "CallButtonPresenter", "removing the call from hold: " + callPresenter.call);
                callPresenter.call.unhold();
                return;

            default:
                // Any actionType other than 0 or 1 mutes or unmutes to match the toggle.
                callPresenter.setMuted(input,true);

        }
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (button != null) {
            button.setChecked(checked);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (button != null) {
            button.setEnabled(enabled);
        }
    }
}
