package app.zelle

import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.OutOfWalletChallengeAnswer
import com.google.gson.annotations.Expose

/**
 * The answers to an out-of-wallet challenge of a transfer: the challenge's ids and the option chosen for each query.
 */
data class OutOfWalletAnswersRequest(@Expose private val transactionId: String?,
                                     @Expose private val idvReferenceId: String?,
                                     @Expose private val idvSequenceId: String?,
                                     @Expose private val messageId: String?,
                                     @Expose private val deliveryTime: String?,
                                     @Expose private val queries: ArrayList<OutOfWalletChallengeAnswer>)
