package com.dralevan.velrerio.network.response

import com.google.gson.annotations.Expose
import java.math.BigDecimal
import java.util.Date

/**
 * Data class for Bucket details response.
 */
data class ElmeVioResponse(
  @Expose val accountBucketId: String,
  @Expose val bucketBalance: BigDecimal,
  @Expose val bucketCategoryName: String,
  @Expose val bucketBalanceLastUpdateDate: Date?,
  @Expose val transactions: List<TransactionResponse>
)
