package app.zelle.presenter

import app.zelle.outage.ZelleIneligibilityReason
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice

/**
 * The Zelle start screen as ZelleActivityPresenter sees it (com.dralevan.zelle.ui.ZelleActivity).
 */
interface ZelleView {
    fun showProgress()

    fun hideProgress()

    fun showOutage(outageType: ZelleIneligibilityReason)

    fun callPhoneNumber(phoneNumber: String)

    fun showWelcome()

    /** The unpaid request to open first with the count of unpaid ones; (0, null) when there is none. */
    fun onInvoiceSelected(position: Int, invoice: InboundInvoice?)
}
