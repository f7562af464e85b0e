/*
 * Service response carrying an optional OutOfWalletChallenge, which can be read by Gson and sent
 * as an Android Parcelable.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

import app.bank.data.ServiceResponse

data class RiskMitigationResponse(@Expose val oowQuestions: OutOfWalletChallenge?): ServiceResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The parcel holds a presence flag and nothing else when there is no challenge. A flag of
        // 1 means the challenge's own record follows.
        if (oowQuestions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            oowQuestions.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RiskMitigationResponse> = object : Parcelable.Creator<RiskMitigationResponse> {
            override fun createFromParcel(parcel: Parcel): RiskMitigationResponse {
                return RiskMitigationResponse(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            OutOfWalletChallenge.CREATOR.createFromParcel(parcel)
                        })
            }

            override fun newArray(size: Int): Array<RiskMitigationResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
