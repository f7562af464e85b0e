/*
 * Three operations of the split-request details presenter; setInvoice takes an invoice that may be
 * null.
 */
package zelle.activity

import com.dralevan.MobileBanking.data.model.zelleactivity.SplitInvoice

/** The split-request details screen's presenter. */
interface SplitRequestPresenter {
    fun setInvoice(invoice: SplitInvoice?)
    fun onCancelClicked()
    fun confirmCancel()
}
