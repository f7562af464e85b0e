/*
 * Shows the payment and invoice history list, an empty-state text, a progress view and a search
 * box, acting as the view that the injected presenter drives. onViewCreated wires up the list and
 * search field, then asks the presenter to load. The presenter later pushes each list into the
 * shared adapter and calls setupSearch. Typing filters the adapter, and the result count toggles
 * the no-results view; tapping a row opens a detail fragment chosen by the item's type.
 */
package zelle.history

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Filter
import android.widget.SearchView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.tracking2.AnalyticsTracker
import app.zelle.details.RequestDetailsFragment
import app.zelle.details2.InboundInvoiceDetailFactory
import app.zelle.paymentdetails.PaymentDetailsFragment
import app.zelle.ui.ZelleTextHighlighter
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.OutboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.Payment
import com.dralevan.MobileBanking.data.model.zelleactivity.SplitInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleDisplayableItem
import com.dralevan.MobileBanking.rdsn.BaseFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_zelle_activity_history.*
import zelle.history2.ZelleHistoryAdapter
import zelle.splitrequest.SplitRequestDetailsFragment

class ZelleActivityHistoryFragment : BaseFragment(), ZelleActivityHistoryView, Filter.FilterListener {

    @Inject
    lateinit var presenter: ZelleActivityHistoryPresenter

    /**
     * Built with the fragment, so one adapter holds every list the presenter sends and routes row
     * taps to openItemDetail.
     */
    private val adapter = ZelleHistoryAdapter { historyItem -> openItemDetail(historyItem) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_zelle_activity_history, container, false)
    }

    override fun onDestroyView() {
        // Clearing the presenter first stops later results from reaching views that are about to
        // be destroyed.
        presenter.destroy()
        super.onDestroyView()
    }

    override fun showPayments(payments: List<Payment>) {
        adapter.setPayments(payments)
    }

    override fun showOutboundInvoices(invoices: List<OutboundInvoice>) {
        adapter.setOutboundInvoices(invoices)
    }

    override fun showInboundInvoices(invoices: List<InboundInvoice>) {
        adapter.setInboundInvoices(invoices)
    }

    override fun showSplitInvoices(invoices: List<SplitInvoice>) {
        adapter.setSplitInvoices(invoices)
    }

    override fun setHistoryVisible(visible: Boolean) {
        // Exactly one of the list and the no-history text is visible at a time.
        zelle_activity_history.visibility = if (visible) View.VISIBLE else View.GONE
        tv_no_history.visibility = if (visible) View.GONE else View.VISIBLE
    }

    fun shouldShowTitle(): Boolean {
        return false
    }

    override fun getTitle(): String? {
        return null
    }

    override fun showProgress() {
        progressView?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressView?.visibility = View.GONE
    }

    /**
     * Called when an adapter filter run ends; zero matches shows the no-results view, and one or
     * more hides it.
     */
    override fun onFilterComplete(count: Int) {
        rv_no_results.visibility = if (count == 0) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any scroll clears the search box's focus; the cast with !! throws if search_view is
        // missing.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            (search_view as SearchView?)!!.clearFocus()
        })

        rv_history.layoutManager = LinearLayoutManager(view.context)
        rv_history.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
        rv_history.adapter = adapter

        // The text field inside the SearchView is looked up by the platform resource name
        // android:id/search_src_text.
        val searchEditText = search_view.findViewById<EditText>(
                search_view.context.resources.getIdentifier("android:id/search_src_text", null, null))
        searchEditText.setOnClickListener { onSearchClicked(it) }
        // Assigning the array replaces any filters the field had, leaving only the 50-character
        // limit.
        searchEditText.filters = arrayOf<InputFilter>(ZelleHistorySearchFilter())
        ZelleTextHighlighter.highlightZelleInView(view)
        // Loading starts last, after the adapter is attached, so the first results have a list to
        // land in.
        presenter.loadInvoices()
    }

    private fun onSearchClicked(view: View) {
        AnalyticsTracker.getInstance().trackActionOnPage("Activity", "Zelle", "History", "Search")
    }

    override fun setupSearch() {
        search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Each keystroke starts an adapter filter run whose count comes back to
            // onFilterComplete; returning false leaves the default handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                adapter.getFilter().filter(newText, this@ZelleActivityHistoryFragment)
                return false
            }
        })
    }

    fun openItemDetail(item: ZelleDisplayableItem) {
        // Each item type opens its own detail fragment; an item of none of these types opens
        // nothing.
        when (item) {
            is SplitInvoice -> {
                val splitInvoiceDetail = SplitRequestDetailsFragment.create(item)
                challengeView.addFragment(splitInvoiceDetail, true)
            }
            is InboundInvoice -> {
                val inboundRequestDetail = InboundInvoiceDetailFactory.newInstance(item)
                challengeView.addFragment(inboundRequestDetail, true)
            }
            is OutboundInvoice -> {
                val requestDetails = RequestDetailsFragment.newInstance(item)
                challengeView.addFragment(requestDetails, true)
            }
            is Payment -> {
                val paymentDetails = PaymentDetailsFragment.newInstance(item)
                challengeView.addFragment(paymentDetails, true)
            }
        }
    }

    /**
     * Caps search input at 50 characters; longer typed or pasted text is cut to fit.
     */
    class ZelleHistorySearchFilter : InputFilter.LengthFilter(50)

}
