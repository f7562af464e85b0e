/*
 * Shows the status of a text-message check on a pending Zelle payment and moves the user on once
 * the risk status is known. newInstance packs the transaction id, delivery token and remaining
 * resend attempts into the arguments, and onActivityCreated hands them to the view model before
 * asking it for status text. Two observers drive the screen: uiStateData renders a
 * ZelleSmsStatusDisplayModel into the info lines and resend button, and riskStatusData decides
 * where to navigate. The riskResultHandled flag is shared by the risk observer and the payment
 * status button and is kept across recreation through saved state.
 */
package app.deposit.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.tracking2.AnalyticsTracker
import app.di.providers.ComponentInitActivity
import app.bundle.BundleBuilder
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.MobileBanking.zelleactivity.ui.ZelleActivityActivity
import app.zelle.di.ZelleFragmentComponent
import ui.binding.ZelleTwoWaySmsStatusBinding as FragmentZelleTwoWaySmsStatusBinding
import app.result.Success
import viewmodel2.ZelleSmsRejectedFragment
import app.zelle.core.ZelleTextUtils
import javax.inject.Inject

class ZelleSmsStatusFragment : ComponentInitActivity() {

    private val viewBinding: FragmentZelleTwoWaySmsStatusBinding by viewBinding { fragment ->
        FragmentZelleTwoWaySmsStatusBinding.inflate(fragment.layoutInflater)
    }

    private val viewModel: ZelleSmsStatusViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set once a successful risk result has been acted on, so a repeated success does not navigate
     * again. Only the view payment status button clears it.
     */
    private var riskResultHandled = false

    companion object {
        /**
         * newInstance writes the first three keys and onActivityCreated reads them back, so the
         * two must stay in step.
         */
        private const val KEY_TRANSACTION_ID = "Transaction Id"
        private const val KEY_DELIVERY_TOKEN = "Delivery Token"
        private const val KEY_REMAINING_ATTEMPTS = "Remaining Attempts"
        /**
         * Used only for the saved instance state, not for the arguments.
         */
        private const val KEY_RISK_RESULT_HANDLED = "Risk Result Handled"

        fun newInstance(
            transactionId: String, deliveryToken: String, remainingNo: Int
        ): ZelleSmsStatusFragment {
            return ZelleSmsStatusFragment().apply {
                arguments = BundleBuilder.build(
                    KEY_TRANSACTION_ID to transactionId,
                    KEY_DELIVERY_TOKEN to deliveryToken,
                    KEY_REMAINING_ATTEMPTS to remainingNo
                )
            }
        }
    }

    override fun initComponent(component: ZelleFragmentComponent) {
        component.inject(this)
    }

    override fun getTitle(): CharSequence = getString(R.string.verififcation_required)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the flag so a recreated fragment does not repeat navigation for a result it
        // already handled. With no saved state it starts false.
        riskResultHandled = savedInstanceState?.getBoolean(KEY_RISK_RESULT_HANDLED) ?: false
        injectDependencies()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_RISK_RESULT_HANDLED, riskResultHandled)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()

        AnalyticsTracker.getInstance()
            .trackState("Immediate Action Required", "Zelle", "Send Money")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val transactionId = arguments?.getString(KEY_TRANSACTION_ID)!!

        val deliveryToken = arguments?.getString(KEY_DELIVERY_TOKEN)!!

        val remainingAttempts = arguments?.getInt(KEY_REMAINING_ATTEMPTS)!!

        // Delivery info must be set before updateStatusText so the view model builds its text from
        // this transaction's values.
        viewModel.setDeliveryInfo(transactionId, deliveryToken, remainingAttempts)
        viewModel.updateStatusText()
    }

    private fun observeViewModel() {
        viewModel.uiStateData.observe(viewLifecycleOwner) { result ->
            if (result.isLoading) {
                showProgressBar()
            } else if (result.isSuccess) {
                hideProgressBar()
                // A success on this stream carries the display model, which bindSmsStatus renders.
                bindSmsStatus((result as Success<*>).data as ZelleSmsStatusDisplayModel)
            } else if (result.isFailure) {
                hideProgressBar()
                showGenericError()
            }
        }

        viewModel.riskStatusData.observe(viewLifecycleOwner) { result ->
            if (result.isLoading) {
                showProgressBar()
            } else if (result.isSuccess) {
                // Navigate according to the risk status.
                hideProgressBar()
                // Skips a success that was already acted on, such as the same result reaching the
                // observer again after the view is recreated. Otherwise it marks the result
                // handled before navigating.
                if (riskResultHandled) return@observe
                riskResultHandled = true
                // Checks run in order and the first match wins. On hold only refreshes the status
                // text and stays here. Blocked pushes the rejected screen for this delivery token.
                // Fraud-checked opens the activity screen at tab 2 with BACK_TO_RTPACTIVITY set.
                // Anything else opens tab 1. The last two branches also pop this fragment.
                if (viewModel.isOnHold()) {
                    viewModel.updateStatusText()
                } else if (viewModel.isPaymentBlocked()) {
                    val smsRejectedFragment =
                        ZelleSmsRejectedFragment.newInstance(viewModel.nonNullDeliveryToken)
                    viewInteractor?.addFragment(smsRejectedFragment, true)
                } else if (viewModel.isFraudChecked()) {
                    val intent = ZelleActivityActivity.createTabIntent(requireContext(), 2)
                    intent.putExtra("BACK_TO_RTPACTIVITY", true)
                    startActivity(intent)
                    viewInteractor?.popBackStack()
                } else {
                    val intent = ZelleActivityActivity.createTabIntent(requireContext(), 1)
                    startActivity(intent)
                    viewInteractor?.popBackStack()
                }
            } else if (result.isFailure) {
                hideProgressBar()
                showGenericError()
            }
        }
    }

    private fun onResendClicked(view: View) {
        AnalyticsTracker.getInstance().trackActionOnPage(
            "Immediate Action Required", "Zelle", "Send Money", "Resend Text"
        )
        viewModel.resendText()
    }

    private fun onViewPaymentStatusClicked(view: View) {
        AnalyticsTracker.getInstance().trackActionOnPage(
            "Immediate Action Required", "Zelle", "Send Money", "View Payment Status"
        )
        // Clears the flag before fetching so the new risk result is acted on even when an earlier
        // one already was.
        riskResultHandled = false
        viewModel.fetchRiskStatus()
    }

    private fun bindSmsStatus(uiState: ZelleSmsStatusDisplayModel) {
        with(viewBinding) {
            infoLine1.apply {
                text = uiState.info1
                // An empty string hides the line, so a default model shows no info lines at all.
                visibility = if (uiState.info1.isNotEmpty()) View.VISIBLE else View.GONE
            }

            infoLine2.apply {
                text = uiState.info2
                visibility = if (uiState.info2.isNotEmpty()) View.VISIBLE else View.GONE
            }

            infoLine3.apply {
                text = uiState.info3
                visibility = if (uiState.info3.isNotEmpty()) View.VISIBLE else View.GONE
            }

            // The resend button appears only when the model says so.
            resendButton.visibility =
                if (uiState.resendTextVisibility) View.VISIBLE else View.GONE

            // Runs after the texts are set so the highlighting applies to the newly bound content.
            ZelleTextUtils.highlightZelleInViews(viewBinding.root)
        }
    }

    private fun initView() {
        with(viewBinding) {
            // Resend asks the view model to send the text again. View payment status asks for the
            // risk status again, and the second observer turns that result into navigation.
            resendButton.setOnClickListener { onResendClicked(it) }
            viewPaymentStatusButton.setOnClickListener { onViewPaymentStatusClicked(it) }
        }
    }
}
