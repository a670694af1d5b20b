// Stand-in for Facebook Audience Network's com.facebook.ads.internal.util.parcelable.WrappedParcelable
// (com.facebook.android:audience-network-sdk, not served): a parcelable that carries a byte payload.
package com.facebook.ads.internal.util.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class WrappedParcelable implements Parcelable {
    private final byte[] payload;

    public WrappedParcelable(Parcel parcel) {
        this.payload = parcel.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(payload);
    }
}
