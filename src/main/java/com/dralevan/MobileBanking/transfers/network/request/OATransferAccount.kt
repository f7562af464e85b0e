/*
 * Describes a transfer account with its ids, type, domain and routing number, an embedded OATUser
 * and a list of OATransferBucket entries, every field nullable.
 */
package com.dralevan.MobileBanking.transfers.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * accountId and accountNumber are written under the JSON keys accountIdPvtEncrypt and
 * numberPvtEncrypt, not under their property names.
 */
@Keep
data class OATransferAccount(
    @Expose @SerializedName("accountIdPvtEncrypt") val accountId: String?,
    @Expose @SerializedName("accountType") val accountType: String?,
    @Expose @SerializedName("domain") val domain: String?,
    @Expose @SerializedName("numberPvtEncrypt") val accountNumber: String?,
    @Expose @SerializedName("user") val user: OATUser?,
    @Expose @SerializedName("routingNumber") val routingNumber: String?,
    @Expose @SerializedName("buckets") val buckets: List<OATransferBucket>?
)
