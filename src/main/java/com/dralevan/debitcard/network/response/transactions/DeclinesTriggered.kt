/*
 * Carries one triggered decline's code, description and display text, and makes it Parcelable so
 * it can be passed between Android components. Its layout matches AlertsTriggered: three strings,
 * written and read in the same order.
 */
package com.dralevan.debitcard.network.response.transactions

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class DeclinesTriggered(
    @Expose val codeDesc: String?,
    @Expose val displayText: String?,
    @Expose val triggerCode: String?,
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DeclinesTriggered> = object : Parcelable.Creator<DeclinesTriggered> {
      // Reads must follow writeToParcel's order (codeDesc, displayText, triggerCode), or values
      // land in the wrong fields.
      override fun createFromParcel(parcel: Parcel): DeclinesTriggered =
          DeclinesTriggered(parcel.readString(), parcel.readString(), parcel.readString())

      override fun newArray(size: Int): Array<DeclinesTriggered?> = arrayOfNulls(size)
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
