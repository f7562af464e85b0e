/*
 * One-method contract: showInvoice receives a SplitInvoice that may be null.
 */
package zelle.splitrequest

import com.dralevan.MobileBanking.data.model.zelleactivity.SplitInvoice

/** The split-request screen's presenter. */
interface SplitRequestPresenter {
    fun showInvoice(invoice: SplitInvoice?)
}
