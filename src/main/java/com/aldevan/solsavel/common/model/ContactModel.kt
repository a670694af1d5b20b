package com.aldevan.solsavel.common.model

import android.content.ContentValues
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.TypedParcelCreator
import com.google.common.collect.ImmutableList

/**
 * A contact as the dialer reads it back (contacts.json.ContactJsonParser builds one from a contact
 * serialized into a Uri fragment): its uris, names and flags, and its raw contacts.
 */
class Contact(
    @JvmField val requestedUri: Uri?,
    @JvmField val uri: Uri?,
    @JvmField val lookupUri: Uri?,
    @JvmField val directoryId: Long,
    @JvmField val lookupKey: String?,
    @JvmField val id: Long,
    @JvmField val nameRawContactId: Long,
    @JvmField val displayNameSource: Int,
    @JvmField val photoId: Long,
    @JvmField val photoUri: String?,
    @JvmField val displayName: String?,
    @JvmField val alternateDisplayName: String?,
    @JvmField val phoneticName: String?,
    @JvmField val starred: Boolean,
    @JvmField val presence: Int?,
    @JvmField val sendToVoicemail: Boolean,
    @JvmField val customRingtone: String?,
    @JvmField val isUserProfile: Boolean,
) {
    @JvmField
    var rawContacts: ImmutableList<RawContact>? = null
}

/**
 * One raw contact: its own row values and its data rows (one ContentValues each, keyed by the
 * Data columns). It travels in a Parcel as the row values followed by the data rows; its creator
 * is android.support.v4.media.TypedParcelCreator (index 6).
 */
class RawContact(@JvmField val values: ContentValues) : Parcelable {
    @JvmField
    val dataItems: MutableList<NamedDataItem> = ArrayList()

    constructor(parcel: Parcel) : this(ContentValues.CREATOR.createFromParcel(parcel)) {
        val count = parcel.readInt()
        repeat(count) { dataItems.add(NamedDataItem(ContentValues.CREATOR.createFromParcel(parcel))) }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        values.writeToParcel(dest, flags)
        dest.writeInt(dataItems.size)
        for (item in dataItems) item.values.writeToParcel(dest, flags)
    }

    /** One data row of the raw contact (its mimetype and fields). */
    class NamedDataItem(@JvmField val values: ContentValues)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = TypedParcelCreator(6) as Parcelable.Creator<RawContact>
    }
}
