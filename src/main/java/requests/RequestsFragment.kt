/*
 * Fragment acting as the requests view. It builds the adapter at construction and forwards card
 * clicks and dialog buttons to the injected presenter. onViewCreated sets up the list before
 * starting the presenter, and onDestroyView destroys the presenter. The presenter's callbacks
 * update the list, the empty-state text, progress, and the detail or payment screens.
 */
package requests

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.Dialogs
import app.selection.PayRequestFragment
import app.text.SpacingItemDecoration
import app.zelle.details.RequestDetailsFragment
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.Invoice
import com.dralevan.MobileBanking.data.model.zelleactivity.OutboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.SplitInvoice
import com.dralevan.MobileBanking.rdsn.BaseFragment
import zelle.activity.SplitRequestDetailsFragment
import javax.inject.Inject

class RequestsFragment : BaseFragment(), RequestsView {

    @Inject
    lateinit var presenter: RequestsPresenter

    /**
     * Built at construction, before injection; this works because the listener reads presenter
     * only when a card is clicked.
     */
    private val adapter = InvoiceAdapter(createAdapterListener())

    private fun createAdapterListener(): InvoiceClickListener = object : InvoiceClickListener {
        override fun onInvoiceClicked(invoice: Invoice) {
            presenter.handleInvoiceClick(invoice)
        }
    }

    override fun openRequestDetails(outboundInvoice: OutboundInvoice) {
        Dialogs.showFragment(RequestDetailsFragment.newInstance(outboundInvoice), true)
    }

    override fun openInvoiceDetails(invoice: InboundInvoice?) {
        Dialogs.showFragment(PayRequestFragment.newInstance(invoice), true)
    }

    override fun showEmptyState(show: Boolean) {
        // requireView throws when there is no view; disposing the subscription in onDestroyView
        // stops the emissions that trigger this call.
        requireView().findViewById<TextView>(R.id.tv_no_requst).visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun showReminderDialog() {
        // The Next and Cancel buttons map to onReminderNext and onReminderCancel respectively.
        Dialogs.showConfirm(
                getString(R.string.zelle_safe_alert_title),
                getString(R.string.zelle_safe_alert_message),
                getString(com.dralevan.R.string.next),
                getString(com.dralevan.R.string.cancel),
                DialogInterface.OnClickListener { _, _ ->
                    presenter.onReminderNext()
                },
                DialogInterface.OnClickListener { _, _ ->
                    presenter.onReminderCancel()
                }
        )
    }

    override fun openSplitDetails(splitInvoice: SplitInvoice) {
        Dialogs.showFragment(SplitRequestDetailsFragment.Factory.newInstance(splitInvoice), true)
    }

    override fun showProgress() {
        showProgressBar()
    }

    override fun hideProgress() {
        hideProgressBar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_zelle_activity_requests, container, false)
    }

    override fun onDestroyView() {
        // The presenter is destroyed before super so the subscription ends while the view still
        // exists.
        presenter.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.zelle_recycler_view_requests).layoutManager = LinearLayoutManager(view.context)
        requireView().findViewById<RecyclerView>(R.id.zelle_recycler_view_requests).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.zelle_recycler_view_requests)
                .addItemDecoration(SpacingItemDecoration(resources.getDimension(com.dralevan.R.dimen.margin_padding_small).toInt()))
        // Started last so the adapter is attached before the first showInvoices arrives.
        presenter.start()
    }

    override fun showInvoices(invoices: ArrayList<Invoice>, limitedAccess: Boolean) {
        // Set before invoices because the invoices setter triggers the redraw that reads this
        // flag.
        adapter.limitedAccess = limitedAccess
        adapter.invoices = invoices
    }

    override fun getTitle(): String? = null

    fun showsToolbar(): Boolean = false
}
