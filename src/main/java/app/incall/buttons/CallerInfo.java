package app.incall.buttons;

import android.view.View;

import com.aldevan.solsavel.incallui.incall.impl.CheckableLabeledButton;

import app.actions2.CallButtonPresenter;
import checks.Ensure;

/**
 * An in-call button that acts once per tap and keeps no checked state (add call, merge, swap,
 * upgrade to video). Subclasses say what a tap does.
 */
public abstract class CallerInfo implements SelectionDialog, View.OnClickListener {

    public final CallButtonPresenter callPresenter;

    public final int id;

    public final int contentDescriptionRes;

    public final int labelRes;

    public final int iconRes;

    public boolean visible;

    public boolean enabled;

    public CheckableLabeledButton button;

    public CallerInfo(CallButtonPresenter callPresenter, int id, int contentDescriptionRes, int labelRes, int iconRes) {
        Ensure.notNull(callPresenter);
        this.callPresenter = callPresenter;
        this.id = id;
        this.contentDescriptionRes = contentDescriptionRes;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void bindButton(CheckableLabeledButton button) {
        if (this.button != null) {
            this.button.setOnClickListener(null);
        }
        this.button = button;
        if (button != null) {
            button.setEnabled(enabled);
            button.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            button.setChecked(false);
            button.setOnCheckedChangeListener(null);
            button.setOnClickListener(this);
            button.setContentDescription(button.getContext().getText(contentDescriptionRes));
            button.setShouldShowMoreIndicator(false);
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
    public int getId() {
        return id;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /** These buttons are never checked. */
    @Override
    public void setChecked(boolean checked) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (button != null) {
            button.setEnabled(enabled);
        }
    }
}
