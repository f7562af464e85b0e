/*
 * Calls into the out-of-wallet challenge presenter. start takes the challenge, the confirmation
 * and the transaction id, each of which may be null, so an implementation has to cope with any of
 * them missing. The other calls report user actions and the acknowledgement of each error state.
 */
package zelle.challenge

import com.dralevan.MobileBanking.data.model.zelleactivity.ChallengeOption
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestConfirmation
import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.OutOfWalletChallenge

/** The out-of-wallet challenge's presenter, as OutOfWalletChallengeFragment calls it. */
interface OowChallengePresenter {
    fun start(challenge: OutOfWalletChallenge?, confirmation: RequestConfirmation?, transactionId: String?)
    fun onBackPressed()
    fun selectChallengeOption(option: ChallengeOption)
    fun onDoneClicked()
    fun onCancelClicked()
    fun onCancelConfirmed()
    fun onErrorAcknowledged()
    fun onAccessBlockedAcknowledged()
    fun onTimeExceededAcknowledged()
    fun onChallengeFailedAcknowledged()
}
