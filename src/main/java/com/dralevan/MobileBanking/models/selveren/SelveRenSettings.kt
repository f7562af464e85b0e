/*
 * Defines the JSON shape of an account's SelveRen choice for Gson. optIn and
 * selectedCoverageAmount use allowance-named keys, and every field is marked @Expose.
 */
package com.dralevan.MobileBanking.models.selveren

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Keep
data class SelveRenSettings (
    @Expose
    val accountId: String,
    @Expose
    val alwaysMaxAmountIndicator: Boolean = false,
    @Expose
    @SerializedName("allowanceCustomerIndicator")
    val optIn: Boolean,
    @Expose
    @SerializedName("allowanceCustomerReqAmount")
    val selectedCoverageAmount: BigDecimal,
    @Expose
    val referenceId: String = ""
)
