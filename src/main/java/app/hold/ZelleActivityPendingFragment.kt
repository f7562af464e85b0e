/*
 * Shows pending Zelle activity in three lists: on-hold risk items, in-process payments and
 * scheduled payments. The injected presenter starts once the lists are wired in onViewCreated, and
 * then drives the screen through the PendingView callbacks. onDestroyView stops the presenter and
 * onDestroy destroys it. Row taps come back through accept. On-hold actions log an analytics
 * event, and then either open an SMS verification screen or dial the bank.
 */
package app.hold

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.assets.NavigationHelper
import app.bank.data.ServiceError
import app.enroll.model.EnrollStatus
import app.tracking2.AnalyticsTracker
import app.text.PaymentClickListener
import app.zelle.paymentdetails.PaymentDetailsFragment
import app.zelle.ui.ZelleTextHighlighter
import com.dralevan.MobileBanking.data.model.zelleactivity.Payment
import ui.binding.ZelleActivityPendingBinding
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import com.dralevan.MobileBanking.rdsn.BaseFragment
import com.dralevan.MobileBanking.rtp.RTPActivity
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.zelle.network.response.SmsRiskStatusResponse.RiskStatus
import javax.inject.Inject

class ZelleActivityPendingFragment : BaseFragment(), PendingView,
    PaymentClickListener<Payment> {
    private val viewBinding by viewBinding(ZelleActivityPendingBindingFactory())
    /**
     * Both payment adapters use this fragment as their click listener, so taps in either list
     * reach accept.
     */
    private val pendingAdapter = PaymentAdapter(this)
    private val scheduledAdapter = PaymentAdapter(this)
    private val onHoldAdapter = OnHoldPendingAdapter(object : OnHoldPendingAdapter.OnHoldItemListener {
        override fun onVerifyIdentityClick(riskStatus: RiskStatus) {
            AnalyticsTracker.getInstance().trackActionOnPage("Pending", "Zelle", "Activity", "Verify Identity")
            forwardRiskStatus(riskStatus)
        }

        override fun onActionClick(holdType: Int) {
            // Any hold type other than a profile hold is logged as a contacts hold.
            if (holdType == Hold.HoldType.PROFILE_HOLD.value) {
                AnalyticsTracker.getInstance().trackActionOnPage("Pending", "Zelle", "Activity", "Call to Resolve Profile")
            } else {
                AnalyticsTracker.getInstance().trackActionOnPage("Pending", "Zelle", "Activity", "Call to Resolve Contacts")
            }
            //Call the bank to resolve the issue
            NavigationHelper.dialPhone(activity, EnvironmentSettings.getBankPhone())
        }
    })

    private fun forwardRiskStatus(riskStatus: RiskStatus) {
        val idvStatus = riskStatus.idvStatus
        // Only NOT_STARTED and OTP_SENT open a screen; any other idvStatus leaves just the
        // analytics event.
        if (idvStatus == EnrollStatus.NOT_STARTED.value) {
            startActivity(RTPActivity.createSmsVerifyIntent(context, riskStatus.pk1, riskStatus.remainingAttempts))
        } else if (idvStatus == EnrollStatus.OTP_SENT.value) {
            // Once an OTP has been sent, the status screen also receives the sender OTP token.
            startActivity(RTPActivity.createSmsStatusIntent(context, riskStatus.pk1, riskStatus.senderOTPTokenValue, riskStatus.remainingAttempts))
        }
    }

    /**
     * This must be set before onViewCreated runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: PendingPresenterContract

    /**
     * The binding factory passed to viewBinding inflates the layout with the fragment's
     * layoutInflater.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = viewBinding.root

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The host's loader goes with the view, as the load that would hide it is dropped with it.
        hideLoading()
        presenter.onStop()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.recyclerViewOnHold.layoutManager = LinearLayoutManager(view.context)
        viewBinding.recyclerViewOnHold.adapter = onHoldAdapter

        viewBinding.rvInProcess.layoutManager = LinearLayoutManager(view.context)
        viewBinding.rvInProcess.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
        viewBinding.rvInProcess.adapter = pendingAdapter

        viewBinding.rvScheduled.layoutManager = LinearLayoutManager(view.context)
        viewBinding.rvScheduled.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
        viewBinding.rvScheduled.adapter = scheduledAdapter

        ZelleTextHighlighter.highlightZelleInView(view)

        // The presenter is started last, so its callbacks find all three adapters already
        // attached.
        presenter.start()
    }

    override fun showRiskStatuses(onHoldItems: List<Hold>) {
        // An empty list changes nothing, because the header and the on-hold list are only ever
        // shown here, never hidden.
        if (onHoldItems.isNotEmpty()) {
            viewBinding.onHoldHeader.visibility = View.VISIBLE
            viewBinding.recyclerViewOnHold.visibility = View.VISIBLE
            onHoldAdapter.setItems(onHoldItems)
        }
    }

    override fun showInProgressPayments(payment: List<Payment>) {
        // toMutableList makes a copy, so the adapter's in-place sort leaves the presenter's list
        // untouched.
        pendingAdapter.updatePayments(payment.toMutableList())
    }

    override fun showScheduledPayments(payment: List<Payment>) {
        scheduledAdapter.updatePayments(payment.toMutableList())
    }

    override fun navigateToPaymentDetails(payment: Payment) {
        val paymentDialogFrag = PaymentDetailsFragment.newInstance(payment)
        // viewInteractor is nullable; when it is null, the tap does nothing.
        viewInteractor?.addFragment(paymentDialogFrag, true)
    }

    override fun showInProgressEmpty(isVisible: Boolean) {
        viewBinding.tvNoInProcess.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showScheduledEmpty(isVisible: Boolean) {
        // The scheduled list shows its own empty text.
        viewBinding.tvNoScheduled.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun accept(payment: Payment) {
        // Only a scheduled payment with no contact method goes to the presenter; every other
        // payment opens its details directly.
        if (payment.getContactMethod() == null && payment.getStatusType() === Payment.StatusType.SCHEDULED) {
            presenter.onPaymentSelected(payment)
        } else {
            navigateToPaymentDetails(payment)
        }
    }

    // The loader is the host's progress view (the base fragment's setLoading).
    override fun showLoading() {
        setLoading(true)
    }

    override fun hideLoading() {
        setLoading(false)
    }

    fun showBackButton(): Boolean = false

    override fun getTitle(): String? = null

    override fun showEmptyState(isEmpty: Boolean) {
        viewBinding.listContainer.visibility = if (isEmpty) View.GONE else View.VISIBLE
        // tvNoPending stands in for the list while there is nothing to show.
        viewBinding.tvNoPending.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    override fun showServiceError(error: ServiceError) {
        showError(error)
    }

    override fun hidePaymentDetailsProgress() {
        // Clears the progress bar that the presenter uses while it handles a payment selection.
        hideProgressBar()
    }

    override fun setPaymentsEnabled(enabled: Boolean) {
        // Only the two payment lists are toggled; the on-hold list is left as it is.
        viewBinding.rvInProcess.isEnabled = enabled
        viewBinding.rvScheduled.isEnabled = enabled
    }

    /**
     * A class implementing the function type, so it can be passed where a (Fragment) -> binding
     * lambda is expected.
     */
    class ZelleActivityPendingBindingFactory : (Fragment) -> ZelleActivityPendingBinding {
        override fun invoke(fragment: Fragment): ZelleActivityPendingBinding {
            return ZelleActivityPendingBinding.inflate(fragment.layoutInflater)
        }
    }
}
