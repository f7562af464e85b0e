/*
 * Shows the details of one split payment request as a list. The factory stores the invoice in the
 * arguments bundle. Once the view exists, the list is set up first. Then the invoice is read back
 * and handed to the injected presenter, which calls back into showDetails with the built rows.
 */
package zelle.splitrequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.ListItem2
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.SplitInvoice
import com.dralevan.MobileBanking.rdsn.BaseFragment
import javax.inject.Inject
import zelle.activity.InvoiceAdapter

class SplitRequestDetailsFragment : BaseFragment(), SplitRequestView {

    /**
     * Must be injected before onViewCreated runs, since reading an unset lateinit property throws.
     */
    @Inject
    lateinit var presenter: SplitRequestPresenter

    private val adapter = InvoiceAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_zelle_history_split_request_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the presenter is called, so the adapter is attached before any rows can
        // arrive.
        setupRecyclerView()

        // The key must match the one written in create; a missing argument yields null, and the
        // presenter implementation shown here then sends nothing.
        val invoice: SplitInvoice? = arguments?.getParcelable("invoice_extras")
        presenter.showInvoice(invoice)
    }

    override fun getTitle(): String {
        return getString(R.string.zelle_split_request_details_title)
    }

    private fun setupRecyclerView() {
        // Relies on a non-null view, so this may only run after onCreateView has returned one, as
        // it does from onViewCreated.
        view!!.findViewById<RecyclerView>(R.id.recyclerview_historyrequestdetails).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recyclerview_historyrequestdetails).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        view!!.findViewById<RecyclerView>(R.id.recyclerview_historyrequestdetails).adapter = adapter
    }

    /**
     * A null list leaves the current rows in place; otherwise every row is replaced and the whole
     * list is redrawn.
     */
    override fun showDetails(list: List<ListItem2>?) {
        if (list != null) {
            adapter.setItems(list)
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        fun create(splitInvoice: SplitInvoice) =
            SplitRequestDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("invoice_extras", splitInvoice)
                }
            }
    }
}
