/*
 * Describes one media item and writes it to a Parcel field by field. Each nullable Int or Boolean
 * is preceded by a 0/1 presence flag, and the reading constructor must read exactly the same
 * sequence.
 */
package app.prospect2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MediaDetails (
	@Expose @SerializedName("source") val source : String,
	@Expose @SerializedName("noAnimationFrame") val noAnimationFrame : Int?,
	@Expose @SerializedName("image") val image : String?,
	@Expose @SerializedName("title") val title : String?,
	@Expose @SerializedName("duration") val duration : String?,
	@Expose @SerializedName("caption") val caption : String?,
	@Expose @SerializedName("looping") val looping : Boolean?
): Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		if(parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if(parcel.readInt() == 0) null else parcel.readInt() != 0) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(source)
		if(noAnimationFrame == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(noAnimationFrame) }
		parcel.writeString(image)
		parcel.writeString(title)
		parcel.writeString(duration)
		parcel.writeString(caption)
		// looping is stored as flag 1 followed by 1 for true or 0 for false, and the constructor
		// maps any nonzero value back to true.
		if(looping == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt( if(looping) 1 else 0) }

	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<MediaDetails> {
		override fun createFromParcel(parcel: Parcel): MediaDetails {
			return MediaDetails(parcel)
		}

		override fun newArray(size: Int): Array<MediaDetails?> {
			return arrayOfNulls(size)
		}
	}


}
