package app.zelle2

import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice

/**
 * The Zelle activity screen (com.dralevan.MobileBanking.zelleactivity.ui.ZelleActivityActivity) as
 * its presenter sees it.
 */
interface ZelleActivityView {
    fun showInvoice(invoice: InboundInvoice?, unprocessedCount: Int, isPostSign: Boolean)

    fun showInitialTab()

    fun openRtpActivity()

    fun navigateBack()

    fun showSnackbar(message: String?)
}
