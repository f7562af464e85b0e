/*
 * One transfer speed option with its delivery and withdrawal dates, which Gson must read as
 * java.util.Date; only the frequency is nullable.
 */
package com.dralevan.MobileBanking.transfers.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.util.Date

@Keep
data class TransferSpeed (

    @Expose
    val transferSpeed: String,

    @Expose
    val deliveryDate: Date,

    @Expose
    val withdrawalDate: Date,

    @Expose
    val transferfrequency: String?
)
