package com.aldevan.solsavel.incallui.incall.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.incall.buttons.AnswerHost;

/**
 * An in-call button: an icon over a label, checked or not (mute, speaker, hold...). A tap
 * toggles it; a "more" mark shows when the button opens a choice.
 */
public class CheckableLabeledButton extends LinearLayout implements Checkable {
    private final ImageView iconView;
    private final TextView labelView;
    private boolean checked;
    private boolean showMoreIndicator;
    private AnswerHost onCheckedChangeListener;

    public CheckableLabeledButton(Context context) {
        this(context, null);
    }

    public CheckableLabeledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
    }

    public ImageView getImageView() {
        return iconView;
    }

    public void setIconDrawable(int resId) {
        iconView.setImageResource(resId);
    }

    public void setLabelText(int resId) {
        labelView.setText(resId);
    }

    public void setLabelText(CharSequence text) {
        labelView.setText(showMoreIndicator ? text + " \u25BE" : text);
    }

    public void setShouldShowMoreIndicator(boolean show) {
        showMoreIndicator = show;
    }

    public void setOnCheckedChangeListener(AnswerHost listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        setActivated(checked);
        iconView.setSelected(checked);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
