package com.aldevan.solsavel.common.list;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.TypedParcelCreator;

/**
 * Which contacts a contact list shows: a filter type and, for an account filter, the account's
 * type, name and data set. It travels in a Parcel as the type, then name, type and data set; its
 * creator is android.support.v4.media.TypedParcelCreator (index 4).
 */
public final class ContactListFilter implements Parcelable {
    public static final Creator<ContactListFilter> CREATOR = new TypedParcelCreator(4);

    public final int filterType;
    public final String accountType;
    public final String accountName;
    public final String dataSet;

    public ContactListFilter(int filterType, String accountType, String accountName, String dataSet) {
        this.filterType = filterType;
        this.accountType = accountType;
        this.accountName = accountName;
        this.dataSet = dataSet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(filterType);
        dest.writeString(accountName);
        dest.writeString(accountType);
        dest.writeString(dataSet);
    }
}
