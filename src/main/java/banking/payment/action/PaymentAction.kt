/*
 * Defines a fixed set of singleton payment actions, each with an actionName from which
 * confirmLabel and abandonLabel are built. By default the labels append _Confirm and _Abandon, so
 * ZelleAction gives Zelle_Confirm and Zelle_Abandon. GaveAsyncFeedbackAction and
 * FenroTixDeleteAction override both labels to return the bare name.
 */
package banking.payment.action

sealed class PaymentAction private constructor(
    val actionName: String
) {
    object TransferAction: PaymentAction("Transfer")
    object InvestTransferAction: PaymentAction("Invest_Transfer")
    object EcheckAction: PaymentAction("Echeck")
    object BillpayAction: PaymentAction("Billpay")
    object TradeAction: PaymentAction("Trade")
    object CdMaturityAction: PaymentAction("CDMaturity")
    object ZelleAction: PaymentAction("Zelle")
    object GaveAsyncFeedbackAction: PaymentAction("GaveAsyncFeedback") {
        override val confirmLabel: String get() = actionName
        override val abandonLabel: String get() = actionName
    }
    /**
     * Computed on each read from actionName; the private constructor keeps every subtype nested
     * here.
     */
    open val confirmLabel: String get() = "${actionName}_Confirm"
    open val abandonLabel: String get() = "${actionName}_Abandon"

    /**
     * Both labels here are the bare "FenroTix_Delete", not suffixed.
     */
    object FenroTixDeleteAction: PaymentAction("FenroTix_Delete") {
        override val confirmLabel: String get() = actionName
        override val abandonLabel: String get() = actionName
    }
    object FenroTixEnrollmentAction: PaymentAction("FenroTix_Enrollment")

    companion object {

    }
}
