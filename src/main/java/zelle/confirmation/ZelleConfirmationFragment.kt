/*
 * Shows the confirmation of a Zelle payment request as a passive view. It reads the confirmation,
 * interrupt flag and pending invoice count from its arguments and hands them to the injected
 * presenter in onViewCreated. After that it renders only what the presenter tells it to. Buttons
 * and back presses go to the presenter, which chooses the navigation. The fragment then carries
 * out the fragment stack changes and activity launches, and it logs analytics on resume.
 */
package zelle.confirmation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.intent.DeviceSettings
import app.text.SpannableTextUtils.bold
import app.text.SpannableTextUtils.concat
import app.tracking2.AnalyticsTracker
import app.zelle.ui2.ZelleActivityFragment
import analytics.AnalyticsEvent
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestConfirmation
import com.dralevan.MobileBanking.rdsn.BaseFragment
import com.dralevan.MobileBanking.rtp.RTPActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_zelle_pay_confirmation.*

class ZelleConfirmationFragment : BaseFragment(), ConfirmationView {

    // This must be set before onViewCreated runs, because onViewCreated calls loadConfirmation on
    // it.
    @Inject
    lateinit var presenter: ConfirmationPresenter

    override fun showRequestedAmount(amount: String?) {
        textview_requestedamount.text = amount
    }

    override fun showNote(note: String?) {
        textview_note.visibility = View.VISIBLE
        // The note is prefixed with a label string, and only the note text is bolded.
        textview_note.text = concat(getString(R.string.zelle_payment_note), note?.let { bold(it) })
    }

    override fun showSuccessScreen() {
        // The fragment stack is cleared first, so nothing from the confirmation flow remains
        // beneath the activity screen added next.
        viewInteractor.popAllFragments()
        viewInteractor.addFragment(ZelleActivityFragment.newInstanceAt(1), false)
    }

    override fun openRtp() {
        // CLEAR_TOP brings back an existing RTPActivity in the task and finishes the activities
        // above it, instead of stacking a new copy.
        startActivity(RTPActivity.createInterruptIntent(context, false).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // This always returns true and leaves the navigation decision to the presenter.
        return true
    }

    override fun startNextActivity() {
        val nextActivity = DeviceSettings.getSnapshotIntent()
        // Without a snapshot intent, the click does nothing.
        if (nextActivity != null) {
            startActivity(nextActivity)
        }
    }

    override fun showFailureScreen() {
        // Failure only empties the fragment stack; no error screen is shown here.
        viewInteractor.popAllFragments()
    }

    override fun getTitle(): CharSequence {
        return getText(R.string.zelle_payment_sent)
    }

    override fun showDeliveryTime(deliveryTime: String?) {
        textview_deliverytime.text = deliveryTime
    }

    override fun showSenderInitials(senderInitials: String?) {
        textview_senderinitials.text = senderInitials
    }

    override fun showSenderName(senderName: String?) {
        textview_sendername.text = concat(getString(R.string.zelle_to), senderName?.let { bold(it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_zelle_pay_confirmation, container, false)
    }

    override fun onResume() {
        super.onResume()
        // A completed pay-request page is tracked each time the fragment resumes, so returning to
        // it logs again.
        val activityParams = AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.COMPLETE_TRANSACTION, "Pay Request")
        AnalyticsTracker.getInstance().trackPageState("Payment Sent", "Pay Request", "Pay Request with Zelle", activityParams)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButtons()
        // Absent arguments become null, false and 0.
        presenter.loadConfirmation(arguments?.getParcelable(KEY_CONFIRMATION_EXTRAS),
                arguments?.getBoolean(KEY_INTERRUPT_FLOW) ?: false,
                arguments?.getInt(KEY_PENDING_INVOICES) ?: 0)
    }

    private fun bindButtons() {
        button_viewactivity.setOnClickListener { presenter.onViewActivityClicked() }
        button_sendmoney.setOnClickListener { presenter.onSendMoneyClicked() }
        button_snapshot.setOnClickListener { presenter.onSnapshotClicked() }
    }

    companion object {

        private const val KEY_CONFIRMATION_EXTRAS = "confirmation_extras"
        private const val KEY_INTERRUPT_FLOW = "interrupt_flow"
        private const val KEY_PENDING_INVOICES = "pending_invoices"

        /**
         * With the default arguments, view-activity and back both take the failure branch.
         */
        fun newInstance(confirmationExtras: RequestConfirmation?, isInterruptFlow: Boolean = false, pendingInvoices: Int = 0): ZelleConfirmationFragment {
            val fragment = ZelleConfirmationFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_CONFIRMATION_EXTRAS, confirmationExtras)
            bundle.putBoolean(KEY_INTERRUPT_FLOW, isInterruptFlow)
            bundle.putInt(KEY_PENDING_INVOICES, pendingInvoices)
            fragment.arguments = bundle
            return fragment
        }
    }
}
