package com.dralevan.MobileBanking.data.model.zelleactivity

import android.os.Parcel
import android.os.Parcelable

/**
 * A bank account on one side of a Zelle payment (the account it goes to or comes from) or in the
 * list of accounts that can send and receive. Written to a parcel field by field, inline in the
 * payment's own parcel.
 */
data class ZelleAccount(
    private val accountNumber: String?,
    private val accountName: String?
) : Parcelable {

    fun getAccountNumber(): String? = accountNumber

    fun getAccountName(): String? = accountName

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountNumber)
        out.writeString(accountName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZelleAccount> {
            override fun createFromParcel(parcel: Parcel): ZelleAccount = ZelleAccount(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<ZelleAccount?> = arrayOfNulls(size)
        }
    }
}
