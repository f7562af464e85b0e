/*
 * A fragment that shows an inbound request invoice as a vertical list with dividers. newInstance
 * stores the invoice in the arguments. onViewCreated wires up the RecyclerView and passes the
 * invoice to the injected presenter, which calls back into showItems with the built rows. The
 * presenter must be injected before onViewCreated runs, because reading an unset lateinit property
 * throws.
 */
package app.zelle.details2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.ListItem2
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.rdsn.BaseFragment
import javax.inject.Inject

class InboundInvoiceDetailFactory : BaseFragment(), ZelleRequestDetailsView {
    @Inject
    lateinit var presenter: ZelleRequestDetailsContract
    private val adapter = InboundInvoiceDetailAdapter()

    override fun getTitle(): CharSequence {
        return getText(R.string.zelle_request_details_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_zelle_activity_history_inbound_details, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // The adapter is attached before rows are requested, so showItems has a list to fill. A
        // missing argument passes null, and the presenter then shows nothing.
        presenter.showInvoice(getArguments()?.getParcelable(INVOICE_EXTRAS))
    }

    private fun setupRecyclerView() {
        getView()?.findViewById<RecyclerView?>(R.id.recyclerview_historyrequestdetails)
            ?.setLayoutManager(LinearLayoutManager(context))
        getView()?.findViewById<RecyclerView?>(R.id.recyclerview_historyrequestdetails)
            ?.addItemDecoration(
                DividerItemDecoration(
                    context,
                    LinearLayoutManager.VERTICAL
                )
            )
        getView()?.findViewById<RecyclerView?>(R.id.recyclerview_historyrequestdetails)
            ?.setAdapter(adapter)
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the whole list is replaced and a
     * full refresh is requested.
     */
    override fun showItems(items: List<ListItem2>?) {
        if (items != null) {
            adapter.setItems(items)
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * newInstance writes the invoice under this key, and onViewCreated reads it back with the
         * same key.
         */
        const val INVOICE_EXTRAS = "invoice_extras"

        fun newInstance(requestInvoice: InboundInvoice): InboundInvoiceDetailFactory {
            val activityHistoryRequestDetailsFragment = InboundInvoiceDetailFactory()
            val extras = Bundle()
            extras.putParcelable(this.INVOICE_EXTRAS, requestInvoice)
            activityHistoryRequestDetailsFragment.setArguments(extras)
            return activityHistoryRequestDetailsFragment
        }
    }
}
