/*
 * Decides what the activity view shows on start and how back navigation behaves, using a
 * cancel-pending flag that lives on the repository.
 */
package app.zelle2

import app.zelle.ZelleActivityRepository
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import javax.inject.Inject

class ZellePresenter @Inject constructor(
    private val view: ZelleActivityView,
    private val zelleActivityInteractor: ZelleActivityRepository
) : ZelleActivityContract {

    /**
     * An invoice is shown only when type is 1, selected is true and the invoice is non-null. For
     * example, type 1 with selected false falls back to the initial tab.
     */
    private fun showInvoiceOrFallback(invoice: InboundInvoice?, type: Int, selected: Boolean) {
        if (type == 1 && selected && invoice != null) {
            view.showInvoice(invoice, type, selected)
        } else {
            view.showInitialTab()
        }
    }

    override fun start(invoice: InboundInvoice?, type: Int, selected: Boolean) {
        showInvoiceOrFallback(invoice, type, selected)
    }

    override fun onBack() {
        // The flag is reset before navigating, so the next back press takes the normal path
        // instead of opening the RTP activity again.
        if (zelleActivityInteractor.isCancelPending) {
            zelleActivityInteractor.isCancelPending = false
            view.openRtpActivity()
        } else {
            view.navigateBack()
        }
    }
}
