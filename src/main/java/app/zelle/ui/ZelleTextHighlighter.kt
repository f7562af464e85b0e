/*
 * Sets the Zelle name in italic in every text view under a view group, and filters invoices down
 * to the final but unpaid ones. highlightZelleInView walks the tree recursively and passes each
 * TextView to highlightZelleText, which rebuilds its text with one italic span per occurrence.
 */
package app.zelle.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.forEach
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice

object ZelleTextHighlighter {

    /**
     * Keeps the FINAL and UNPAID pair that ZellePaymentStatusMapper maps to declined or in
     * process.
     */
    @JvmStatic
    fun filterUnpaidFinalInvoices(invoices: List<InboundInvoice>): List<InboundInvoice> =
        invoices.filter { invoice ->
            invoice.status == "FINAL" && invoice.paymentStatus == "UNPAID"
        }

    private fun highlightZelleText(view: TextView) {
        val zelle = view.context.getString(R.string.zelle)
        val spannableString = SpannableString(view.text)
        var indexOfZelle = spannableString.toString().indexOf(zelle)
        while (indexOfZelle >= 0) {
            spannableString.setSpan(
                StyleSpan(Typeface.ITALIC),
                indexOfZelle,
                indexOfZelle + zelle.length,
                0,
            )
            // Searching from one past the last match moves the scan forward, and the loop ends
            // when indexOf returns -1.
            indexOfZelle = spannableString.toString().indexOf(zelle, indexOfZelle + 1)
        }
        view.text = spannableString
    }

    /**
     * Walks the view tree below [parent] and sets every occurrence of the Zelle name
     * in its text views in italic.
     */
    fun highlightZelleInView(parent: View) {
        // Only children are visited, so a parent that is itself a TextView is left unchanged.
        parent.takeIf { it is ViewGroup }?.let {
            (it as ViewGroup).forEach { childview ->
                childview.takeIf {
                    it is TextView
                }?.let { textView ->
                    highlightZelleText(textView as TextView)
                }
                childview.takeIf {
                    it is ViewGroup
                }?.let { viewGroup ->
                    highlightZelleInView(viewGroup)
                }
            }
        }
    }
}
