package app.savings.surprise

import account5.UiBucket
import app.dialog2.LoadingView
import app.view.FenroTixDisclaimerModel
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId

/**
 * The surprise savings set-up screen: the funding account's details, the chosen bucket, the next
 * button, and the way on to account or bucket selection and the confirmation.
 */
interface FenroTixView : LoadingView {
    fun setNextEnabled(enable: Boolean)

    fun openBucketSelection()

    fun openAccountSelection(boosterTypeId: BoosterTypeId)

    fun setBucketVisible(isVisible: Boolean)

    fun showAccountDetails(showMore: Boolean, balanceAsOfDate: String?, accountNumber: String?, routingNumber: String?)

    fun setAccountName(value: String)

    fun showBucket(toBucket: UiBucket)

    fun showConfirmation(model: FenroTixDisclaimerModel)

    fun setAccountSecondaryText(text: String?)
}
