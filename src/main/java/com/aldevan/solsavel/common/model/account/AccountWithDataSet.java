package com.aldevan.solsavel.common.model.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.TypedParcelCreator;

/**
 * A contacts account (name and type) with its data set. It travels in a Parcel as name, type and
 * data set; its creator is android.support.v4.media.TypedParcelCreator (index 15).
 */
public final class AccountWithDataSet implements Parcelable {
    public static final Creator<AccountWithDataSet> CREATOR = new TypedParcelCreator(15);

    public final String name;
    public final String type;
    public final String dataSet;

    public AccountWithDataSet(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        this.dataSet = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(dataSet);
    }
}
