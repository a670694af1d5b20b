package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridLayout;

import app.task.CompoundButtonListener;

/**
 * A radio group laid out as a grid: of the radio buttons placed in it, at most one is checked.
 * Each button added gets a CompoundButtonListener (its default kind), which unchecks the previous
 * button and records the new one through setCheckedId.
 */
public class RadioGridGroup extends GridLayout {
    /** The id of the checked button, or -1 when none is. */
    public int checkedId = -1;
    /** Set while a button is being unchecked, so its own change callback is ignored. */
    public boolean ignoreCheckedChange;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGridGroup group, int checkedId);
    }

    public RadioGridGroup(Context context) {
        super(context);
    }

    public RadioGridGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) child;
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            if (button.isChecked()) {
                if (checkedId != -1) {
                    ignoreCheckedChange = true;
                    setViewChecked(checkedId, false);
                    ignoreCheckedChange = false;
                }
                checkedId = button.getId();
            }
            button.setOnCheckedChangeListener(new CompoundButtonListener(this, 7));
        }
    }

    /** Checks or unchecks the button with the id, if the group holds it. */
    public void setViewChecked(int id, boolean checked) {
        View view = findViewById(id);
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        }
    }

    /** Records the checked button and tells the listener. */
    public static void setCheckedId(RadioGridGroup group, int id) {
        group.checkedId = id;
        if (group.listener != null) {
            group.listener.onCheckedChanged(group, id);
        }
    }
}
