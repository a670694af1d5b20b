/*
 * Gson-mapped reply of three optional strings that is also Parcelable, so Android can pass it
 * through a Parcel; writing and reading keep one fixed field order.
 */
package com.aldevan.solsavel.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ResponseSendOTP(

    @field:SerializedName("REQUEST")
    val rEQUEST: String? = null,

    @field:SerializedName("RESPONSE")
    val rESPONSE: String? = null,

    @field:SerializedName("RESULT")
    val rESULT: String? = null
) : Parcelable {
    /**
     * Reads back in the order writeToParcel writes; readString may give null, which the nullable
     * fields accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The REQUEST, RESPONSE, RESULT order must match the Parcel constructor, or values land in the
     * wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rEQUEST)
        parcel.writeString(rESPONSE)
        parcel.writeString(rESULT)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static CREATOR field when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<ResponseSendOTP> {
        override fun createFromParcel(parcel: Parcel): ResponseSendOTP {
            return ResponseSendOTP(parcel)
        }

        override fun newArray(size: Int): Array<ResponseSendOTP?> {
            return arrayOfNulls(size)
        }
    }
}
