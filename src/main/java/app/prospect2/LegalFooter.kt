/*
 * Gson-mapped legal footer whose single boilerplate name can also be passed through an Android
 * Parcel as one string.
 */
package app.prospect2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LegalFooter (

	@Expose @SerializedName("boilerplateName") val boilerplateName : String

): Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString()!!) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(boilerplateName)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<LegalFooter> {
		override fun createFromParcel(parcel: Parcel): LegalFooter {
			return LegalFooter(parcel)
		}

		override fun newArray(size: Int): Array<LegalFooter?> {
			return arrayOfNulls(size)
		}
	}


}
