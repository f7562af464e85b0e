/*
 * Describes one bank account read from JSON by Gson. It has required identity, status, number and
 * type fields and optional nested balance, value, interest, restriction, limit and metadata
 * records.
 */
package com.dralevan.lib.bank.accounts.domain.model.accountaccess

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.util.Date

@Keep
data class AfgAccount(
    @Expose val id: String,
    @Expose val name: String,
    @Expose val nickName: String? = null,
    @Expose val institution: String? = null,
    @Expose val openDate: String? = null,
    @Expose val closeDate: Date? = null,
    @Expose val status: String,
    @Expose val lob: String? = null,
    @Expose val accountNumber: String,
    @Expose val routingNumber: String? = null,
    @Expose val type: String,
    @Expose val ownershipType: String? = null,
    @Expose val productId: String? = null,
    @Expose val productDescription: String? = null,
    @Expose val balance: Balance? = null,
    @Expose val value: Value? = null,
    @Expose val interest: Interest? = null,
    @Expose val indicator: Indicator? = null,
    @Expose val restrictions: Restrictions? = null,
    @Expose val limits: Limits? = null,
    @Expose val meta: Meta? = null,
    @Expose val lastUpdated: Date? = null
)
