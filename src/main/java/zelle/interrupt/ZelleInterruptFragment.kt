package zelle.interrupt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.zelle.core.ZelleTextUtils
import app.zelle.databinding.FragmentActivityInterruptBinding
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.MobileBanking.zelleactivity.ui.ZelleActivityActivity
import com.dralevan.design.ui.base.BaseFragment

/**
 * The pending-request interrupt of the Zelle landing (shown when its pending invoice could not be loaded): view the
 * requests now (the Zelle activity screen with the invoice) or later (back to the landing).
 */
class ZelleInterruptFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(pendingInvoice: InboundInvoice?, invoiceCount: Int, invoiceToken: String?) =
            ZelleInterruptFragment().apply {
                arguments = bundleOf(
                    "pending_invoice" to pendingInvoice,
                    "invoice_count" to invoiceCount,
                    "invoice_token" to invoiceToken
                )
            }
    }

    private val binding by viewBinding { FragmentActivityInterruptBinding.inflate(layoutInflater) }

    override val title: CharSequence get() = binding.title.text

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val invoice = arguments?.getParcelable<InboundInvoice>("pending_invoice")
        val invoiceCount = arguments?.getInt("invoice_count", 0) ?: 0
        // What waits: how many requests, and the one handed here (how much, from whom, when).
        binding.title.text = ZelleTextUtils.buildPendingSummary(resources, 0, invoiceCount)
        invoice?.let {
            binding.subtitle.text = getString(R.string.zelle_activity_pay_requests_list_received,
                it.formattedAmount, it.senderFullName, it.formattedCreateDate)
        }
        binding.viewRequestsButton.setOnClickListener {
            startActivity(ZelleActivityActivity.createInvoiceIntent(requireContext(), invoice, false, invoiceCount))
        }
        binding.viewLaterButton.setOnClickListener { parentFragmentManager.popBackStack() }
    }
}
