package app.zelle.paymentdetails

import com.dralevan.MobileBanking.data.model.zelleactivity.Payment

/**
 * What the payment details screen (PaymentDetailsFragment) asks of PaymentDetailsPresenter.
 */
interface PaymentPresenter {
    fun bindPayment(payment: Payment?)

    fun onCancelClicked()

    fun onStopClicked()

    fun cancelPayment()

    fun stopPayment()

    fun onViewDestroyed()
}
