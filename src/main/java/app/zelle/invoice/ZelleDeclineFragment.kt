/*
 * Shows the screen that confirms an incoming Zelle payment request was declined, as the view half
 * of a presenter pair. create packs the invoice, an interrupt-flow flag and the pending-invoice
 * count into the fragment arguments. onViewCreated wires the buttons and hands those arguments to
 * the injected presenter, which calls back through the ZelleInvoiceView methods to fill in the
 * amount, sender name and initials and to choose where to navigate. Taps and back presses are
 * forwarded to the presenter.
 */
package app.zelle.invoice

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import analytics.AnalyticsEvent
import app.intent.DeviceSettings
import app.text.SpannableTextUtils
import app.tracking2.AnalyticsTracker
import app.zelle.ui2.ZelleActivityFragment
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.rdsn.BaseFragment
import com.dralevan.MobileBanking.rtp.RTPActivity
import javax.inject.Inject

class ZelleDeclineFragment : BaseFragment(), ZelleInvoiceView
{
    @Inject
    lateinit var presenter: ZelleInvoiceContract

    companion object {
        /**
         * The argument keys written here must match the keys read in onViewCreated.
         */
        fun create(invoice: InboundInvoice?, interruptFlow: Boolean, pendingInvoices: Int): ZelleDeclineFragment
        {
            return ZelleDeclineFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("invoice_arg", invoice)
                    putBoolean("interrupt_flow", interruptFlow)
                    putInt("pending_invoices", pendingInvoices)
                }
            }
        }
    }

    // Must run only once the layout exists, because each lookup is forced non-null with !!.
    private fun bindButtons()
    {
        view?.findViewById<Button>(R.id.button_viewactivity)!!.setOnClickListener {
            presenter.onViewActivityClicked()
        }
        view?.findViewById<Button>(R.id.button_sendmoney)!!.setOnClickListener {
            presenter.onSendMoneyClicked()
        }
        view?.findViewById<Button>(R.id.button_snapshot)!!.setOnClickListener {
            presenter.onSnapshotClicked()
        }
    }

    override fun setRequestedAmount(amount: String?)
    {
        view?.findViewById<TextView>(R.id.textview_requestedamount)!!.text = amount
    }

    override fun navigateToHome()
    {
        viewInteractor.popBackStack()
        viewInteractor.addFragment(ZelleActivityFragment.newInstance(), false)
    }

    override fun navigateToRtp()
    {
        // Assigning flags replaces any flags set by createInterruptIntent with
        // FLAG_ACTIVITY_CLEAR_TOP alone, so if RTPActivity is already in the task, the activities
        // above it are finished.
        val intent = RTPActivity.createInterruptIntent(context, false)
        intent?.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    override fun onBackPressed(): Boolean
    {
        presenter.onBackPressed()
        // Returning true marks the back press as consumed and leaves navigation to the presenter.
        return true
    }

    override fun openSnapshot()
    {
        val snapshotIntent = DeviceSettings.snapshotIntent()
        // No activity is started when no snapshot intent is available.
        if (snapshotIntent != null)
        {
            startActivity(snapshotIntent)
        }
    }

    override fun dismissScreen()
    {
        viewInteractor.popBackStack()
    }

    override fun getTitle(): CharSequence?
    {
        return getText(R.string.zelle_request_declined)
    }

    override fun setSenderName(senderName: String?)
    {
        // Joins the from label with the sender name set in bold.
        view?.findViewById<TextView>(R.id.textview_sendername)!!.text = SpannableTextUtils.concat(getString(R.string.zelle_from),
                senderName?.let { SpannableTextUtils.bold(it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_zelle_invoice_decline_confirmation, container, false)
    }

    override fun onResume()
    {
        super.onResume()
        // Runs on every resume, so returning to this screen tracks the page state again.
        val params = AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.USER_ERROR, "Payment Declined")
        AnalyticsTracker.getInstance().trackPageState("Payment Declined", "Pay Request", "Pay Request with Zelle", params)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        bindButtons()
        val invoice = arguments?.getParcelable<InboundInvoice>("invoice_arg")
        // Missing arguments fall back to false and 0, which are also the defaults getBoolean and
        // getInt return for an absent key.
        val interruptFlow = arguments?.getBoolean("interrupt_flow") ?: false
        presenter.setInvoice(invoice, interruptFlow, arguments?.getInt("pending_invoices") ?: 0)
    }

    override fun setSenderInitials(initials: String?)
    {
        view?.findViewById<TextView>(R.id.textview_senderinitials)!!.text = initials
    }
}
