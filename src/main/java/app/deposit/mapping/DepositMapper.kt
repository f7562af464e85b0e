/*
 * Maps a Deposit into the objects the screens use. toDepositItem builds a DepositConfirmation, and
 * toRiskGroups turns the deposit's risk list into a DepositRiskException that holds two sorted
 * groups. Neither function keeps state, so they can be called in any order.
 */
package app.deposit.mapping

import com.dralevan.MobileBanking.rdc.model.Deposit
import com.dralevan.MobileBanking.rdc.model.DepositRiskKt
import app.deposit5.DepositConfirmation
import deposit2.AffectedField
import deposit2.DepositRiskException
import deposit2.ReviewAction
import app.util3.AccountMasker
import app.util3.CurrencyFormatter

/**
 * A missing confirmation number becomes an empty string, and a missing delayed-processing flag
 * becomes false. The two manual-capture flags come from the caller, not from the Deposit.
 */
fun Deposit.toDepositItem(isFrontManualCapture: Boolean, isBackManualCapture: Boolean) =
    DepositConfirmation(
        accountNickName = accountNickname,
        accountNumber = AccountMasker.maskAccountNumber(accountNumberPvtEncrypt),
        formattedAmount = CurrencyFormatter.formatStringDollars(depositAmountPvtEncrypt),
        confirmationNumber = confirmationNumber ?: "",
        isDelayedProcessingIndicator = delayedProcessingIndicator ?: false,
        isFrontManualCapture = isFrontManualCapture,
        isBackManualCapture = isBackManualCapture
    )

/**
 * A null depositRisk gives two empty lists. sortedWith is stable, so risks with the same review
 * action keep their input order, and because the loop appends in sorted order, each group stays
 * sorted.
 */
fun Deposit.toRiskGroups(): DepositRiskException {
    val ewsRisks = mutableListOf<DepositRiskKt>()
    val otherRisks = mutableListOf<DepositRiskKt>()

    // Risks are ordered by their review action, then split into EWS and other risks
    for (risk in depositRisk.orEmpty()
        .sortedWith { o1, o2 ->
            compareValues(ReviewAction.fromValue(o1.riskType), ReviewAction.fromValue(o2.riskType))
        }) {
        if (risk.isEWSRisk) {
            ewsRisks += risk
        } else {
            otherRisks += risk
        }
    }

    return DepositRiskException(AffectedField.fromValue(affectedField), ewsRisks, otherRisks)
}
