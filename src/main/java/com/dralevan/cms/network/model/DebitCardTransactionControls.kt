/*
 * Gson model grouping debit card control items into transaction methods and merchant categories,
 * both using the same item type.
 */
package com.dralevan.cms.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class DebitCardTransactionControls(
    @Expose val transactionMethods: List<DebitCardTransactionControlsItem>,
    @Expose val merchantCategories: List<DebitCardTransactionControlsItem>
)
