package app.savings.surprise

import account5.Account
import account5.UiBucket

/**
 * The presenter of the surprise-savings set-up screen: the savings account and bucket to fund
 * from, and the step on.
 */
interface FenroTixPresenter {
    fun start()
    fun onSavingsAccountClicked()
    fun onAccountSelected(account: Account, showMore: Boolean)
    fun onBucketClicked()
    fun onBucketSelected(bucket: UiBucket)
    fun onNextClicked()
    fun onDestroy()
}
