package app.incall.buttons;

import com.aldevan.solsavel.incallui.incall.impl.CheckableLabeledButton;

/**
 * One button of the in-call button grid: its state, and the view it is bound to.
 */
public interface SelectionDialog {
    boolean isVisible();

    void bindButton(CheckableLabeledButton button);

    void setVisible(boolean visible);

    int getId();

    boolean isEnabled();

    void setChecked(boolean checked);

    void setEnabled(boolean enabled);
}
