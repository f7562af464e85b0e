/*
 * Holds one tracker event: a raw status string and an event time, which Gson fills from the
 * "status" and "eventDateTime" keys. The status property maps the raw text to an EnumStatus on
 * each read, and the Parcelable code carries both strings, in a fixed order, between Android
 * components.
 */
package com.dralevan.statustracker.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
public data class Status(
    @Expose @SerializedName("status") private val _status: String?,
    @Expose @SerializedName("eventDateTime") var eventDateTime: String?
    ) : Parcelable {

    /**
     * Recomputed on every access; nothing is cached.
     */
    public val status: EnumStatus
		get() {
            var status = EnumStatus.REQUESTED
            // Each level tries the next constant in declaration order and stops at the first
            // case-insensitive match, e.g. "shipped" fails nine checks before it matches SHIPPED.
            if (!status.value.equals(_status, true)) {
                status = EnumStatus.REVIEWING
                if (!status.value.equals(_status, true)) {
                    status = EnumStatus.PROCESSING
                    if (!status.value.equals(_status, true)) {
                        status = EnumStatus.VERIFICATION_REQUIRED
                        if (!status.value.equals(_status, true)) {
                            status = EnumStatus.CANCELED
                            if (!status.value.equals(_status, true)) {
                                status = EnumStatus.CONFIRMED
                                if (!status.value.equals(_status, true)) {
                                    status = EnumStatus.SENT
                                    if (!status.value.equals(_status, true)) {
                                        status = EnumStatus.IN_PROCESSS
                                        if (!status.value.equals(_status, true)) {
                                            status = EnumStatus.COMPLETED
                                            if (!status.value.equals(_status, true)) {
                                                status = EnumStatus.SHIPPED
                                                if (!status.value.equals(_status, true)) {
                                                    // A null or unknown _status falls through to
                                                    // INVALID, since equals with a null argument returns
                                                    // false.
                                                    status = EnumStatus.INVALID
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
			return status
		}

    override fun describeContents(): Int = 0

    /**
     * Writes the raw string, not the enum, so an unknown status survives the round trip; the order
     * must match createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_status)
        out.writeString(eventDateTime)
    }

    private class StatusCreator : Parcelable.Creator<Status> {
        override fun createFromParcel(`in`: Parcel): Status {
            return Status(`in`.readString(), `in`.readString())
        }

        override fun newArray(size: Int): Array<Status?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        /**
         * Exposed as a static field because the Android Parcelable framework looks up CREATOR by
         * that name.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<Status> = StatusCreator()
    }
}
