/*
 * Image button that carries a checked flag, exposes it to drawable state selectors as
 * android.R.attr.state_checked, and keeps it across view re-creation. setChecked is the single
 * point that changes the flag, refreshes the drawable state and announces the change for
 * accessibility. Both toggle and state restoration go through it.
 */
package com.aldevan.solsavel.bubble;

import app.task.AudioItemViewHolder;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import androidx.core.view.ViewCompat;

import com.aldevan.solsavel.incallui.video.impl.SavedStateCreator;

/**
 * A subclass of {@link AppCompatImageButton} that implements {@link android.widget.Checkable
 * Checkable}.
 */
public class CheckableImageButton extends AppCompatImageButton implements Checkable
{

    public static final int[] CHECKED_STATE_SET = {
      android.R.attr.state_checked
    };

    public boolean checked;

    public CheckableImageButton(Context context, AttributeSet attrs) {
        // Uses the platform image-button default style and installs an AudioItemViewHolder as the
        // accessibility delegate.
        super(context, attrs, android.R.attr.imageButtonStyle);
        ViewCompat.setAccessibilityDelegate(this, new AudioItemViewHolder(this, 5));
    }

    /**
     * Returns true if this view has been checked
     */
    @Override
    public final boolean isChecked() {
        return checked;
    }

    /**
     * Toggles the checked state.
     */
    @Override
    public final void toggle() {
        setChecked(!checked);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        if (checked) {
            // One extra slot is requested from the superclass so the checked state fits when it is
            // merged into the array.
            return mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1),
              CHECKED_STATE_SET);
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    /**
     * Set whether this view is checked. Updates the drawable state if necessary.
     */
    @Override
    public void setChecked(boolean checked) {
        // An unchanged value returns early, so no redundant drawable refresh or accessibility
        // event is sent.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps the superclass state so the checked flag is saved alongside it.
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.checked = checked;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State that was not produced by onSaveInstanceState here goes straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Restored after the superclass state; if the flag differs, setChecked also refreshes the
        // drawables.
        setChecked(saved.checked);
    }

    /** The checked state kept across a re-creation of the view. */
    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        public boolean checked;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            // Read order must match writeToParcel: superclass data first, then the flag as an int
            // where 1 means checked.
            checked = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(checked ? 1 : 0);
        }
    }
}
