package com.aldevan.solsavel.common.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.TypedParcelCreator;

/** Holds the colour palette type that travels in a Parcel. */
public final class MaterialColorMapUtils {
    private MaterialColorMapUtils() {
    }

    /**
     * A primary colour and its secondary (darker) colour. It travels in a Parcel as the two ints;
     * its creator is android.support.v4.media.TypedParcelCreator (index 19).
     */
    public static final class MaterialPalette implements Parcelable {
        public static final Creator<MaterialPalette> CREATOR = new TypedParcelCreator(19);

        public final int primaryColor;
        public final int secondaryColor;

        public MaterialPalette(Parcel in) {
            this.primaryColor = in.readInt();
            this.secondaryColor = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(primaryColor);
            dest.writeInt(secondaryColor);
        }
    }
}
