/*
 * Describes the booster payload that Gson reads from JSON: a top-level record of status, dates,
 * amounts and schedule, with nested lists of linked accounts and allocation buckets and a small
 * metadata object. The types hold data only and have no behavior. The nested types are reached
 * only through the parent's fields. Every field carries @Expose, so it takes part in mapping when
 * Gson is set to honor that annotation.
 */
package com.dralevan.velrerio.ui.booster.common.remote.model

import androidx.annotation.Keep
import com.dralevan.velrerio.model.AccountType
import com.dralevan.velrerio.network.AggregatorStatus
import com.dralevan.velrerio.network.BoosterAccountCategory
import com.dralevan.velrerio.network.BoosterStatus
import com.google.gson.annotations.Expose
import java.math.BigDecimal
import java.util.Date

@Keep
data class BoosterResponse(
		@Expose val accountBoosterId: String?,
		@Expose val boosterType: String?,
		@Expose val boosterStatus: BoosterStatus?,
		@Expose val boosterCreationDate: Date?,
		@Expose val cumulativeBalance: BigDecimal?,
		@Expose val depositAmount: BigDecimal?,
		@Expose val frequency: Int?,
		@Expose val isEditable: String?,
		@Expose val nextPaymentDueDate: Date?,
		@Expose val lastUpdatedDate: Date,
		@Expose val updatedByUser: String,
		@Expose val updatedByAgent: String?,
		@Expose val accounts: List<Account>?,
		@Expose val buckets: List<Bucket>?,
		@Expose val lastTransferDate: Date?,
		@Expose val capabilities: List<String>?,
		@Expose val metadata : Metadata?,
		@Expose val triggerAmount : BigDecimal?,
		@Expose val transactionLimit : BigDecimal?

) {


	/**
	 * One linked account, with its bank identifiers and aggregator connection details.
	 */
	@Keep
	data class Account(
		@Expose val accountNumber: String?,
		@Expose val routingNumber: String?,
		@Expose val availableBalancePvtEncrypt: BigDecimal?,
		@Expose val accountNickname: String?,
		@Expose val accountType: AccountType?,
		@Expose val boosterAccountCategory: BoosterAccountCategory?,
		@Expose val institutionName: String?,
		@Expose val stkAccountId: String?,
		@Expose val aggregatorAccountId: String?,
		@Expose val aggregatorConnectionId: String?,
		@Expose val aggregatorStatus: AggregatorStatus?,
		@Expose val aggregatorConnectionStatus: String?,
		@Expose val externalGuid: String?,
		@Expose val externalMemberGuid: String?,
		@Expose val externalInstitutionGuid: String?

	)

	/**
	 * Both values stay as raw strings, not parsed dates or amounts.
	 */
	@Keep
	data class Metadata(
			@Expose val anticipatedTransferDate: String?,
			@Expose val accruedAmount: String?
	)

	/**
	 * Unlike most fields here, the bucket id, category and allocation amount are declared
	 * non-null.
	 */
	@Keep
	data class Bucket(
		@Expose val bucketId: String,
		@Expose val bucketNickname: String?,
		@Expose val bucketCategoryId: Int,
		@Expose val bucketCategoryName: String,
		@Expose val allocationAmount: BigDecimal
	)
}
