/*
 * Gson model of one debit card control entry, holding a category code with a name and a
 * description.
 */
package com.dralevan.cms.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class DebitCardTransactionControlsItem(
    @Expose val categoryCode: String,
    @Expose val name: String,
    @Expose val description: String
)
