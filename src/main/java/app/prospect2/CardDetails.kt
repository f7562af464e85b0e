/*
 * Holds a card's text, its button and an optional legal footer and media, and parcels them in one
 * stream that the nested types continue.
 */
package app.prospect2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CardDetails(
    @Expose
    @SerializedName("title")
    val title: String,
    @Expose
    @SerializedName("subtitle")
    val subtitle: String?,
    @Expose
    @SerializedName("content")
    val content: String,
    @Expose
    @SerializedName("button")
    val button: Button,
    @Expose
    @SerializedName("legalFooter")
    val legalFooter: LegalFooter?,
    @Expose
    @SerializedName("media")
    val mediaContent: MediaContent?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardDetails> = object : Parcelable.Creator<CardDetails> {
            // Fields come back in writeToParcel's order: title, subtitle, content, button, then a
            // presence int before each of legalFooter and mediaContent.
            override fun createFromParcel(parcel: Parcel): CardDetails {
                return CardDetails(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    Button.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        LegalFooter.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        MediaContent.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<CardDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(title)
            // subtitle needs no flag because writeString stores null itself and readString returns
            // it, unlike the title and content reads, which throw on null.
            writeString(subtitle)
            writeString(content)
            button.writeToParcel(this, flags)
            if (legalFooter == null) {
                writeInt(0)
            } else {
                writeInt(1)
                legalFooter.writeToParcel(this, flags)
            }
            if (mediaContent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                mediaContent.writeToParcel(this, flags)
            }
        }
    }
}
