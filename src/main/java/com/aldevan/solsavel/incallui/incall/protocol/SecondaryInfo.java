package com.aldevan.solsavel.incallui.incall.protocol;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.TypedParcelCreator;

/**
 * What the call screen shows about the call on hold (the second call): handed to the view that
 * shows it. It holds no fields yet, so its Parcel form is empty; its creator is
 * android.support.v4.media.TypedParcelCreator (index 7).
 */
public class SecondaryInfo implements Parcelable {
    public static final Creator<SecondaryInfo> CREATOR = new TypedParcelCreator(7);

    public SecondaryInfo() {
    }

    public SecondaryInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
