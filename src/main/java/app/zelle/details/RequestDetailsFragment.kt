/*
 * Shows the details of one outbound request invoice and lets the user cancel it. newInstance
 * stores the invoice in the arguments. onViewCreated reads it back, prepares the list and the
 * cancel button, and then hands the invoice to the presenter. The presenter answers through the
 * DetailsView callbacks below: rows, button visibility, the confirmation dialog, loading, the
 * canceled message and leaving the screen. The presenter's subscriptions are ended in onDestroy.
 */
package app.zelle.details

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.text.ExcludedPositionsDecoration
import app.ui.recycler.ListItem2
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.OutboundInvoice
import com.dralevan.MobileBanking.rdsn.BaseFragment
import kotlinx.android.synthetic.main.fragment_zelle_activity_request_details.*
import java.util.Locale
import javax.inject.Inject

class RequestDetailsFragment : BaseFragment(), DetailsView {

    override fun getTitle(): CharSequence {
        return getText(R.string.zelle_request_details_title)
    }

    /**
     * Must be injected before onViewCreated runs, because reading an unset lateinit throws.
     */
    @Inject
    lateinit var presenter: DetailsPresenter

    /**
     * Created once per fragment instance and reattached whenever the view is recreated.
     * showDetails replaces its rows.
     */
    private val adapter = DetailsAdapter()

    companion object {
        fun newInstance(requestInvoice: OutboundInvoice): RequestDetailsFragment {
            val fragment = RequestDetailsFragment()

            val bundle = Bundle()
            // This key must match the one read in onViewCreated.
            bundle.putParcelable("invoice_extras", requestInvoice)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_zelle_activity_request_details, container, false)


    /**
     * The presenter's subscriptions are disposed with the fragment, since the same presenter is
     * reused when the view is recreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.dispose()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // This is null when there are no arguments or no parcel under the key. The presenter then
        // binds nothing and the list stays empty.
        val outboundInvoice = bundle?.getParcelable<OutboundInvoice>("invoice_extras")
        val context = view.context
        // The adapter and click listener are set up before bindInvoice so that the rows and button
        // visibility the presenter pushes land on a ready view.
        setupRecyclerView(outboundInvoice, context)
        setupCancelButton()
        presenter.bindInvoice(outboundInvoice)
    }

    private fun setupRecyclerView(invoice: OutboundInvoice?, context: Context) {
        recyclerview_requestdetails?.layoutManager = LinearLayoutManager(context)
        val list = java.util.ArrayList<Int>()
        val s = invoice?.getStatusLabel(context)?.uppercase(Locale.getDefault())
        // This mirrors the presenter's check for the expiration row. When the upper-cased label is
        // "IN PROCESS", that row sits at position 0 and position 0 is passed as excluded.
        // Otherwise the list stays empty. Both checks must change together.
        if (s == "IN PROCESS") {
            list.add(0)
        }
        recyclerview_requestdetails?.addItemDecoration(
            ExcludedPositionsDecoration(
                context,
                1,
                list
            )
        )

        recyclerview_requestdetails?.adapter = adapter
    }

    private fun setupCancelButton() {
        // A click only notifies the presenter; the dialog appears when the presenter calls
        // showCancelDialog back.
        button_cancelrequest.setOnClickListener {
            presenter.onCancelRequested()
        }
    }

    override fun showCancelDialog() {
        // Only the confirm option has a listener, and it starts the deletion. The keep option gets
        // null.
        viewInteractor.showConfirmOnUi(
            getString(R.string.zelle_cancel_request_title),
            null,
            getString(R.string.zelle_cancel_request),
            getString(R.string.zelle_keep_request),
            DialogInterface.OnClickListener { _, _ ->
                presenter.deleteInvoice()
            }, null
        )
    }

    override fun dismissDialog() {
        // Called after a successful deletion to leave this screen.
        viewInteractor.popBackStack()
    }

    override fun showCanceledMessage() {
        viewInteractor.showMessage(getString(R.string.zelle_request_canceled_message))
    }

    /**
     * A null list is ignored. Otherwise all rows are replaced and fully redrawn.
     */
    override fun showDetails(list: List<ListItem2>?) {
        list?.let {
            adapter.setItems(it)
            adapter.notifyDataSetChanged()
        }
    }

    override fun setCancelButtonVisible(visible: Boolean) {
        // GONE also removes the button from the layout, not just hides it.
        button_cancelrequest.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun hideLoading() {
        viewInteractor.dismissProgress()
    }

    override fun showLoading() {
        viewInteractor.showProgress(false)
    }
}
