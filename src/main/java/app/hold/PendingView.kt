package app.hold

import app.bank.data.ServiceError
import com.dralevan.MobileBanking.data.model.zelleactivity.Payment

/**
 * The pending tab of the Zelle activity screen, as PendingPresenter drives it: the on-hold (risk)
 * rows, the in-progress and scheduled payments, their empty states, and the payment details.
 */
interface PendingView {
    fun showLoading()
    fun hideLoading()
    fun showRiskStatuses(items: List<Hold>)
    fun showInProgressPayments(payments: List<Payment>)
    fun showScheduledPayments(payments: List<Payment>)
    fun showEmptyState(show: Boolean)
    fun showInProgressEmpty(show: Boolean)
    fun showScheduledEmpty(show: Boolean)
    fun showServiceError(error: ServiceError)
    fun setPaymentsEnabled(enabled: Boolean)
    fun hidePaymentDetailsProgress()
    fun navigateToPaymentDetails(payment: Payment)
}
