/*
 * Carries one triggered alert's code, description and display text, and makes it Parcelable so it
 * can be passed between Android components. writeToParcel writes the three strings in a fixed
 * order, and CREATOR reads them back in that same order.
 */
package com.dralevan.debitcard.network.response.transactions

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class AlertsTriggered(
    @Expose val codeDesc: String?,
    @Expose val displayText: String?,
    @Expose val triggerCode: String?,
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AlertsTriggered> = object : Parcelable.Creator<AlertsTriggered> {
      // Reads must follow writeToParcel's order (codeDesc, displayText, triggerCode), or values
      // land in the wrong fields.
      override fun createFromParcel(parcel: Parcel): AlertsTriggered =
          AlertsTriggered(parcel.readString(), parcel.readString(), parcel.readString())

      override fun newArray(size: Int): Array<AlertsTriggered?> = arrayOfNulls(size)
    }
  }

  /**
   * Returns 0 because no file descriptors are written.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(this.codeDesc)
    out.writeString(this.displayText)
    out.writeString(this.triggerCode)
  }
}
