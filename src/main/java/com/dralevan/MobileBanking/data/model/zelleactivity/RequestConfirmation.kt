package com.dralevan.MobileBanking.data.model.zelleactivity

import android.os.Parcel
import android.os.Parcelable

data class RequestConfirmation
    (val requestAmount: String? = null,
     val recipientName: String? = null,
     val deliveryTime: String? = null,
     val paymentNote: String? = null)
    : Parcelable {

    //This the describeContents() method for Parcelable interface
    //The method describeContents() is most commonly just going to return 0
    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags apply.
        return 0
    }

    //This is the writeToParcel() method of the Parcelable interface
    //It is used to write object data for it to be stored in the Parcel
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Field order here is the wire format; createFromParcel must read back in exactly this
        // sequence or values land in the wrong properties.
        out.writeString(requestAmount)
        out.writeString(recipientName)
        out.writeString(deliveryTime)
        out.writeString(paymentNote)
    }

    //Public CREATOR field of type Parcelable.Creator.
    //This field is also needed for implementing the Parcelable Interface
    companion object {
        /**
         * Parcelable requires this static CREATOR field; JvmField exposes it to the Android
         * framework as a plain Java field.
         */
        @JvmField val CREATOR: Parcelable.Creator<RequestConfirmation> = object
            : Parcelable.Creator<RequestConfirmation> {

            //This method creates an instance of the RequestConfirmation Object from the input Parcel
            //It "reads" the strings in the same order in which writeToParcel() wrote them
            override fun createFromParcel(parcel: Parcel) : RequestConfirmation {

                // All four values are nullable strings, so a null written by writeToParcel comes
                // back as null here.
                return RequestConfirmation(parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            //New Array to allow class to be Parcelable
            override fun newArray(size : Int) : Array<RequestConfirmation?> {
                return arrayOfNulls(size)
            }
        }
    }
}//end data class RequestConfirmation
