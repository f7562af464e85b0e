package app.hold

import com.dralevan.MobileBanking.data.model.zelleactivity.Payment

/** What the pending tab asks of its presenter (PendingPresenter). */
interface PendingPresenterContract {
    fun start()
    fun onStop()
    fun onDestroy()
    fun onPaymentSelected(payment: Payment)
}
