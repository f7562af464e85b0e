/*
 * Flags the product lines a user holds, mapped from the short JSON keys in each SerializedName.
 */
package com.dralevan.lib_ally_bank_user.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * All flags default to false, so flags absent from the JSON stay false.
 */
@Keep
data class AllyUserRole(
    @SerializedName("bank")
    var isBank: Boolean = false,
    @SerializedName("investment")
    var isInvestment: Boolean = false,
    @SerializedName("cc")
    var isCreditCard: Boolean = false,
    @SerializedName("aaos")
    var isAuto: Boolean = false,
    @SerializedName("mortgage")
    var isMortgage: Boolean = false,
    @SerializedName("wealth")
    var isWealth: Boolean = false
)
