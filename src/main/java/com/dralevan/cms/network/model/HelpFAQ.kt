/*
 * One help question with its answer, id and optional HelpType, filled from JSON by Gson and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order: three strings, then an int presence flag, then the type name only when the
 * flag is 1.
 */
package com.dralevan.cms.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class HelpFAQ (
    @Expose @SerializedName("question")
    var question: String,

    @Expose @SerializedName("answer")
    var answer: String,

    @Expose @SerializedName("id")
    var id: String,

    @Expose @SerializedName("type")
    var type: HelpType? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HelpFAQ> {
            override fun createFromParcel(`in`: Parcel): HelpFAQ {
                // Reads the fields in exactly the order writeToParcel wrote them; a flag of 0
                // restores type as null, and any other value reads the next string and turns it
                // back into a HelpType by constant name.
                return HelpFAQ(
                    question = `in`.readString()!!,
                    answer = `in`.readString()!!,
                    id = `in`.readString()!!,
                    type = if (`in`.readInt() == 0) null else HelpType.valueOf(`in`.readString()!!),
                )
            }

            override fun newArray(size: Int): Array<HelpFAQ?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(question)
        dest.writeString(answer)
        dest.writeString(id)
        if (type == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(type!!.name)
        }
    }
}
