/*
 * Shows the details of one split request as a scrolling list with a cancel button, and acts as the
 * screen side of a presenter pair. onViewCreated prepares the list and the click listener before
 * it reads the invoice from the fragment arguments and passes it to the presenter, which answers
 * through showRequestDetails and setCancelButtonVisible. A cancel tap goes to the presenter, which
 * asks for showCancelConfirmation, and the dialog's positive button calls back into
 * presenter.confirmCancel. Progress, messages and back navigation are all routed through
 * challengeView.
 */
package zelle.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.text.ExcludedPositionsDecoration
import app.ui.recycler.ListItem2
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.SplitInvoice
import com.dralevan.MobileBanking.databinding.FragmentZelleActivityActiveSplitRequestDetailsBinding
import com.dralevan.MobileBanking.rdsn.BaseFragment
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingProperty
import javax.inject.Inject

class SplitRequestDetailsFragment : BaseFragment(), SplitRequestView {

    companion object Factory {

        /**
         * The invoice is stored under "invoice_extras", the same key onViewCreated reads back, so
         * renaming one side alone makes the presenter receive null.
         */
        fun newInstance(splitInvoice: SplitInvoice) : SplitRequestDetailsFragment {
            val fragment = SplitRequestDetailsFragment()
            val args = Bundle().apply {
                putParcelable("invoice_extras", splitInvoice)
            }
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Must be injected before onViewCreated runs, because setInvoice and the click listener both
     * use it.
     */
    @Inject
    lateinit var presenter: SplitRequestPresenter

    private val adapter = InvoiceAdapter()
    /**
     * The binding is inflated from the fragment's own layoutInflater on first access, and
     * onCreateView returns its root without attaching it to the container.
     */
    private val viewBindingDelegate: ViewBindingProperty<SplitRequestDetailsFragment, FragmentZelleActivityActiveSplitRequestDetailsBinding> =
        ViewBindingFactory.viewBinding(this) { fragment -> FragmentZelleActivityActiveSplitRequestDetailsBinding.inflate(fragment.layoutInflater) }
    private val viewBinding: FragmentZelleActivityActiveSplitRequestDetailsBinding by viewBindingDelegate

   private fun setupRecyclerView() {
        with(viewBinding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // Position 0 is passed in the excluded list, and in the presenter's row order that is
            // the expiration row.
            addItemDecoration(ExcludedPositionsDecoration(context, 1, arrayListOf(0)))
            // The label is needed because inside with(recyclerView) a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@SplitRequestDetailsFragment.adapter
        }
    }

    private fun setupClickListeners() {
        viewBinding.buttonCancelsplit.setOnClickListener {
            presenter.onCancelClicked()
        }
    }

    /**
     * The presenter calls this after a successful delete, so the screen closes once the
     * cancellation has gone through.
     */
    override fun dismissRequestDialogs() {
        challengeView.dismissProgress()
        challengeView.popBackStack()
    }

    override fun setCancelButtonVisible(visible: Boolean) {
        viewBinding.buttonCancelsplit.visibility = if(visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun showDeletedMessage() {
        challengeView.showMessage(context?.getString(R.string.zelle_split_deleted_message))
    }

    override fun hideLoading() {
        challengeView.dismissProgress()
    }

    override fun showLoading() {
        challengeView.showProgress(false)
    }

    override fun getTitle(): CharSequence {
        return getText(R.string.zelle_split_request_details_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        setupClickListeners()
        // A missing argument gives null, and the presenter then shows no rows but still leaves the
        // cancel button visible.
        val splitInvoice: SplitInvoice? = arguments?.getParcelable("invoice_extras")

        presenter.setInvoice(splitInvoice)
    }

    /**
     * A null list is ignored, and a non-null list replaces the adapter items and redraws every
     * row.
     */
    override fun showRequestDetails(list: MutableList<out ListItem2>?) {
        list?.run {
            adapter.setItems(this)
            adapter.notifyDataSetChanged()
        }
    }

    override fun showCancelConfirmation() {
        challengeView.showConfirmOnUi(
            getString(R.string.zelle_cancel_split_title),
            null,
            getString(R.string.zelle_cancel_requests),
            getString(R.string.zelle_keep_requests),
            { _, _ -> presenter.confirmCancel() },
            null
        )
    }
}
