/*
 * Carries one transaction record: bucket, group, account and booster ids, type, dates, amount,
 * description, bucket balance and the updating user or agent. Every field is nullable, so callers
 * must check each one before use. Amounts use BigDecimal to keep exact decimal values.
 */
package com.dralevan.velrerio.network.response

import com.google.gson.annotations.Expose
import java.math.BigDecimal
import java.util.Date

data class TransactionResponse (
    @Expose val bucketTransactionId: String?,
    @Expose val groupTransactionId: String?,
    @Expose val transactionType: String?,
    @Expose val accountId: String?,
    @Expose val accountBucketId: String?,
    @Expose val accountBoosterId: String?,
    @Expose val transactionDate: Date?,
    @Expose val transactionAmount: BigDecimal?,
    @Expose val transactionDescription: String?,
    @Expose val bucketBalance: BigDecimal?,
    @Expose val creationDate: Date?,
    @Expose val updatedByUser: String?,
    @Expose val updatedByAgent: String?
)
