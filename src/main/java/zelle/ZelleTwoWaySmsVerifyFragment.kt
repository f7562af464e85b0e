/*
 * Drives a two-way SMS verification screen. Once the activity is created, it attaches the token
 * list, observes the view model and asks it to load recipients for the transaction id in its
 * arguments. Each display model shows either a single masked number or a selectable token list; if
 * it shows neither, an ineligible screen is pushed instead. Choosing a token enables Send and
 * forwards the choice, and Send calls sendText. A successful result opens a status screen with the
 * transaction id, delivery token and remaining resend attempts.
 */
package zelle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.deposit.viewmodel.ZelleSmsStatusFragment
import app.di.providers.ComponentInitActivity
import app.format.TextFormatUtils
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.tracking2.AnalyticsTracker
import app.zelle.core.ZelleTextUtils
import app.zelle.sms.ZelleSmsIneligibleFragment
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import javax.inject.Inject
import ui.binding.ZelleTwoWaySmsVerifyBinding
import app.zelle.di.ZelleFragmentComponent

class ZelleTwoWaySmsVerifyFragment : ComponentInitActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: ZelleSmsVerifyViewModel by viewModels { viewModelFactory }

    private val viewBinding by viewBinding { fragment ->
        ZelleTwoWaySmsVerifyBinding.inflate(fragment.layoutInflater)
    }

    /**
     * Built when the fragment is constructed, dropped in onDestroyView, and rebuilt by initView
     * when a view exists again.
     */
    private var phoneTokenAdapter: PhoneTokenAdapter? = PhoneTokenAdapter { token ->
        selectPhoneToken(token)
    }

    /**
     * Last result acted on, compared by reference, so a value LiveData delivers again is not
     * handled twice.
     */
    private var handledResult: Resource<*>? = null

    companion object {
        fun newInstance(bundle: Bundle) = ZelleTwoWaySmsVerifyFragment().apply {
            arguments = bundle
        }

        /**
         * Only "transaction_id" is read back by this fragment, in onActivityCreated.
         */
        fun newInstance(transactionId: String, remainingAttempts: Int) =
            ZelleTwoWaySmsVerifyFragment().apply {
                arguments = bundleOf(
                    "transaction_id" to transactionId,
                    "remaining_attempts" to remainingAttempts
                )
            }
    }

    override fun initComponent(component: ZelleFragmentComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen before viewModel is first used, since its delegate reads the lateinit
        // factory.
        injectDependencies()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs before the observers so phoneTokenAdapter is non-null when the first
        // display model arrives; otherwise the safe call would drop the tokens.
        initView()
        observeViewModel()
        setupSendButton()

        // Null when the argument is absent; it is passed on unchanged.
        val transactionId = arguments?.getString("transaction_id")
        viewModel.loadRecipientsAndVerify(transactionId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        phoneTokenAdapter = null
    }

    override fun getTitle(): CharSequence {
        return getString(R.string.verififcation_required)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.getInstance().trackState("Additional Verification Required", "Zelle", "Send Money")

    }

    private fun setupSendButton() {
        viewBinding.sendTextButton.setOnClickListener {
            AnalyticsTracker.getInstance().trackActionOnPage(
                "Additional Verification Required",
                "Zelle",
                "Send Money",
                "Send Text"
            )
            viewModel.sendText()
        }
    }

    private fun observeViewModel() {
        observeDisplayModel()
        observeEvents()
    }

    private fun observeDisplayModel() {
        viewModel.state.observe(viewLifecycleOwner) { bindDisplayModel(it) }
    }

    private fun observeEvents() {
        viewModel.result.observe(viewLifecycleOwner) {
            // The identity check stops a re-observed, already handled result from navigating or
            // showing an error again.
            if (it !== handledResult) {
                handledResult = it
                handleResultState(it)
            }
        }
    }

    private fun handleResultState(result: Resource<*>) {
        when (result) {
            is Loading -> setLoading(false)
            is Success<*> -> {
                hideLoading()
                // Success data must be an SMSVerifyDisplayModel; any other type makes this cast
                // throw.
                with(result.data as SMSVerifyDisplayModel) {
                    navigateToNextStep(this)
                }
            }
            else -> if (result.isFailure) {
                hideLoading()
                showGenericError()
            }
        }
    }

    private fun navigateToNextStep(model: SMSVerifyDisplayModel) {
        challengeView.addFragment(
            ZelleSmsStatusFragment.newInstance(
                model.transactionId,
                model.deliveryToken,
                model.remainingSmsResentAttempts
            ), true
        )
    }

    private fun selectPhoneToken(token: String) {
        // Enabled right away on click; a later display model with sendButtonEnabled false turns it
        // off again.
        viewBinding.sendTextButton.isEnabled = true
        viewModel.selectToken(token)
    }

    private fun initView() {
        with(viewBinding.tokensRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            // Reuses the current adapter, or builds one and stores it so later state updates reach
            // it.
            adapter = phoneTokenAdapter ?: PhoneTokenAdapter { token ->
                selectPhoneToken(token)
            }.also { phoneTokenAdapter = it }
        }
    }

    private fun bindDisplayModel(model: SMSVerifyDisplayModel) {
        with(viewBinding) {
            verifyHeader.text = model.header
            verifyMessage.text = model.message

            singlePhoneContainer.visibility =
                if (model.singlePhoneContainerVisibility) View.VISIBLE else View.GONE
            multiplePhoneContainer.visibility =
                if (model.multiPhoneContainerVisibility) View.VISIBLE else View.GONE
            sendTextButton.isEnabled = model.sendButtonEnabled
        }
        when {
            model.singlePhoneContainerVisibility -> {
                // The single number displayed is the deliveryToken, formatted and masked.
                viewBinding.singlePhoneNumber.text = ZelleTextUtils.maskAccountNumber(
                    TextFormatUtils.formatDigitsWithDashes(model.deliveryToken)
                )
            }
            model.multiPhoneContainerVisibility -> {
                // A null token list leaves the adapter's previous rows in place.
                model.phoneTokens?.let { phoneTokenAdapter?.setPhoneTokens(it) }
            }
            else -> {
                // Neither container is visible, so the ineligible screen is pushed.
                challengeView.addFragment(ZelleSmsIneligibleFragment.newInstance(), false)
            }
        }
    }
}
