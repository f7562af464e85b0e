/*
 * Holds one business day's available amount for a check hold. Gson reads amountAvailable from the
 * JSON key amountAvailablePvtEncrypt, and the object is parcelled as an int followed by a double.
 */
package com.dralevan.lib.bank.accounts.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class FundsAvailability(
  @Expose
  val businessDay: Int,

  @Expose
  @SerializedName("amountAvailablePvtEncrypt")
  val amountAvailable: Double,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
    writeInt(businessDay)
    writeDouble(amountAvailable)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FundsAvailability> = FundsAvailabilityCreator()

    private class FundsAvailabilityCreator : Parcelable.Creator<FundsAvailability> {
      // Reads in the order writeToParcel writes, first the int and then the double; CheckHold's
      // creator calls this once for each list entry.
      override fun createFromParcel(parcel: Parcel): FundsAvailability = FundsAvailability(
        businessDay = parcel.readInt(),
        amountAvailable = parcel.readDouble()
      )

      override fun newArray(size: Int): Array<FundsAvailability?> = arrayOfNulls(size)
    }
  }
}
