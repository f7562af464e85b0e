/*
 * Serves as the user of an OATransferAccount, holding cif, lastName and firstName as nullable
 * strings under JSON keys of the same name.
 */
package com.dralevan.MobileBanking.transfers.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class OATUser(
    @Expose @SerializedName("cif") val cif: String?,
    @Expose @SerializedName("lastName") val lastName: String?,
    @Expose @SerializedName("firstName") val firstName: String?
)
