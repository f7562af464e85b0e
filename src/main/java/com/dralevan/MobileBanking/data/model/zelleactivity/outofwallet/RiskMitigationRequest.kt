/*
 * Request body that sends the account id, the idv reference and sequence ids, the message id and
 * the payment speed, along with a non-null list of answered queries. All fields are exposed to
 * Gson.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet

import com.google.gson.annotations.Expose

data class RiskMitigationRequest( @Expose private val fromAccountId: String?,
                                  @Expose private val idvReferenceId: String?,
                                  @Expose private val idvSequenceId: String?,
                                  @Expose private val messageId: String?,
                                  @Expose private val paymentSpeed: String?,
                                  @Expose private val queries: ArrayList<OutOfWalletChallengeAnswer>)
