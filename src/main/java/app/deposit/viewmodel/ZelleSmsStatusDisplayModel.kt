/*
 * Immutable view state for the SMS status screen: three info lines, resend button visibility and
 * status flags. The fragment hides any info line whose string is empty.
 */
package app.deposit.viewmodel

data class ZelleSmsStatusDisplayModel(
    val remainingResendAttempts: Int = 0,
    val transactionId : String = "",
    val deliveryToken : String = "",
    val info1 : String = "",
    val info2 : String = "",
    val info3 : String = "",
    val resendTextVisibility : Boolean = false,
    val isStatusPending : Boolean = false,
    val isStatusRepliedYes : Boolean = false,
    val isStatusRepliedNo : Boolean = false,
    val riskStatusPaymentAmount: String? = null,
    val riskStatusContactName: String? = null
) {
}
