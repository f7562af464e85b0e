/*
 * Describes a linked bank account as six nullable strings: aba, type, achRelationshipId, bank,
 * nickname and number.
 */
package com.dralevan.MobileBanking.transfers.network.response.accounts

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class LinkedBankAccount(
    @Expose val aba: String?,
    @Expose val accountType: String?,
    @Expose val achRelationshipId: String?,
    @Expose val bank: String?,
    @Expose val nickname: String?,
    @Expose val number: String?
)
