/*
 * Models a check hold read by Gson, with a reason, a code and a list of per-day funds
 * availability, and passes it between Android components as a Parcelable. writeToParcel writes the
 * two strings, then the list size, then each entry through FundsAvailability's own writer, and
 * CheckHoldCreator must read them back in exactly that order.
 */
package com.dralevan.lib.bank.accounts.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CheckHold(
  @Expose
  val holdReason: String = "",

  @Expose
  val holdCode: String = "",

  @Expose
  @SerializedName("fundsAvailability")
  val fundsAvailabilityList: List<FundsAvailability> = listOf(),
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
    writeString(holdReason)
    writeString(holdCode)
    // The count tells createFromParcel how many entries follow; a list of 2 writes 2, then two
    // int-double pairs.
    writeInt(fundsAvailabilityList.size)
    fundsAvailabilityList.forEach { fundsAvailability -> fundsAvailability.writeToParcel(out, flags) }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CheckHold> = CheckHoldCreator()

    private class CheckHoldCreator : Parcelable.Creator<CheckHold> {
      // The non-null assertions hold because the writer only ever stores the non-null String
      // fields.
      override fun createFromParcel(parcel: Parcel): CheckHold = CheckHold(
        holdReason = parcel.readString()!!,
        holdCode = parcel.readString()!!,
        fundsAvailabilityList = parcel.readInt().let { size ->
          ArrayList<FundsAvailability>(size).apply {
            repeat(size) { add(FundsAvailability.CREATOR.createFromParcel(parcel)) }
          }
        }
      )

      override fun newArray(size: Int): Array<CheckHold?> = arrayOfNulls(size)
    }
  }
}
