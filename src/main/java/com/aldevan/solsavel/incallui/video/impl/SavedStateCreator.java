/*
 * Rebuilds CheckableImageButton.SavedState objects from a Parcel and makes typed arrays of them,
 * so the platform's Parcelable machinery can restore that saved state.
 */
package com.aldevan.solsavel.incallui.video.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldevan.solsavel.bubble.CheckableImageButton;

public final class SavedStateCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new CheckableImageButton.SavedState(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new CheckableImageButton.SavedState[i];
        }
    }
