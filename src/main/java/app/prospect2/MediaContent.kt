/*
 * Pairs a media type string with its MediaDetails and flattens both into one Parcel. The type
 * string is written first, then the details' fields follow inline, with no length or marker
 * between them.
 */
package app.prospect2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MediaContent (

	@Expose @SerializedName("type") val type : String,
	@Expose @SerializedName("mediaDetails") val mediaDetails : MediaDetails
): Parcelable {
	/**
	 * The read order must match writeToParcel: first the type, then MediaDetails read from the
	 * same parcel position.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		MediaDetails.CREATOR.createFromParcel(parcel)) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(type)
		mediaDetails.writeToParcel(parcel, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<MediaContent> {
		override fun createFromParcel(parcel: Parcel): MediaContent {
			return MediaContent(parcel)
		}

		override fun newArray(size: Int): Array<MediaContent?> {
			return arrayOfNulls(size)
		}
	}


}
