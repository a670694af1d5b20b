package app.incall.buttons;

import com.aldevan.solsavel.incallui.incall.impl.CheckableLabeledButton;

/**
 * Told when an in-call button's checked state changes.
 */
public interface AnswerHost {
    void onCheckedChanged(CheckableLabeledButton button, boolean isChecked);
}
