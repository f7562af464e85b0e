/*
 * Lets the user view and change a debit card's transaction amount limit, made of an on/off switch
 * and an amount. After the views are set up, the fragment observes the view model's LiveData and
 * asks it to load the current limit for the card id taken from the arguments. The loaded pair
 * fills the switch and the amount field. Every user edit is then sent back through onLimitChanged.
 * Changes to submitEnabled rebuild the options menu so the Save button follows it. Save calls
 * submitChanges, and a successful submit shows a confirmation and navigates back.
 */
package app.debitcard.transactionlimit

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.assets.hideKeyboard
import app.assets.navigateBack
import app.banking.ui.AmountTextWatcher
import en.inflateSaveMenu
import en.showGenericError
import utils.trackClick
import en.showSaveChangesAlert
import app.format.LinkSpans
import app.result.Resource
import app.result.Success
import app.util3.CurrencyFormatter
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.debitcard.R
import app.debitcard.binding.TransactionAmountLimitsFragmentBinding
import debitcard.base.BaseDebitCardFragment
import debitcard.support.CardPhoneNumbers
import di.DebitCardComponent
import java.math.BigDecimal
import javax.inject.Inject

class TransactionAmountLimitFragment : BaseDebitCardFragment() {

    /**
     * Inflated from the fragment's own layoutInflater, and its root is the view returned by
     * onCreateView.
     */
    private val viewBindings by viewBinding { fragment ->
        TransactionAmountLimitsFragmentBinding.inflate(fragment.layoutInflater)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is read when viewModel is first accessed, so viewModelFactory must already be
     * injected by then.
     */
    private val viewModel: TransactionAmountLimitViewModel by viewModels { viewModelFactory }

    override fun inject(debitCardComponent: DebitCardComponent) {
        debitCardComponent.listenerFactory().create().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the options menu callbacks below are not called, so the Save action would
        // never appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflateSaveMenu(inflater, menu) {
            // Empty string when there are no arguments or the card id key is absent.
            viewModel.submitChanges(arguments?.getString(ARG_CARD_CUST_ID).orEmpty())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBindings.root

    override fun onPrepareOptionsMenu(menu: Menu) {
        val saveMenuItem = menu.findItem(R.id.action_save)
        saveMenuItem.actionView.findViewById<Button>(R.id.button_action_view_save).apply {
            // Enabled only when submitEnabled holds exactly true, so a null value (nothing
            // published yet) leaves Save disabled. This runs again each time onSaveEnabledChanged
            // invalidates the menu.
            isEnabled = viewModel.submitEnabled.value == true
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
        // Runs after the observers are attached, so the fetch result reaches handleSubmitState.
        viewModel.loadCardDetailsIfMissing(arguments?.getString(ARG_CARD_CUST_ID).orEmpty())
        siteCatalyst.trackClick(DEBIT_CARD_AMOUNT_LIMITS_PAGE_NAME)
    }

    private fun observeViewModel() {
        viewModel.fetchState.observe(viewLifecycleOwner, ::handleSubmitState)
        viewModel.submitEnabled.observe(viewLifecycleOwner, ::onSaveEnabledChanged)
        viewModel.submitState.observe(viewLifecycleOwner, ::handleUpdateState)
        viewModel.warningMessage.observe(viewLifecycleOwner, ::showAmountError)
    }

    /**
     * Handles fetchState, whose data is the limit pair (switch on, amount). A success fills the
     * form, and a failure only shows a generic error, leaving the fields as they are.
     */
    private fun handleSubmitState(d: Resource<Pair<Boolean, BigDecimal>>) = when {
        d.isLoading -> showProgressBar()
        d.isSuccess -> {
            hideProgressBar()
            applyLimitState((d as Success<Pair<Boolean, BigDecimal>>).data)
        }
        d.isFailure -> {
            hideProgressBar()
            showGenericError()
        }
        else -> Unit
    }

    private fun onSaveEnabledChanged(enabled: Boolean?) {
        // The value is ignored; invalidating makes onPrepareOptionsMenu re-read submitEnabled.
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * Handles the result of submitChanges, using a progress dialog rather than the progress bar
     * used while loading.
     */
    private fun handleUpdateState(d: Resource<Boolean>) = when {
        d.isLoading -> showProgressDialog()
        d.isSuccess -> {
            hideProgressDialog()
            showConfirmationMessage()
        }
        d.isFailure -> {
            hideProgressDialog()
            showGenericError()
        }
        else -> Unit
    }

    /**
     * Wraps the currency-formatted text in an Editable so it can be passed to setText.
     */
    private fun BigDecimal.formatAmount(): Editable = SpannableStringBuilder().apply {
        append(CurrencyFormatter.formatBigDecimal(this@formatAmount))
    }

    private fun showConfirmationMessage() {
        val confirmationText = getString(R.string.transaction_amount_limit_confirmation_message)
        showSnackBar(confirmationText)
        // Leaves the screen once the save succeeds.
        navigateBack(requireActivity())
    }

    private fun applyLimitState(limit: Pair<Boolean, BigDecimal>) {
        // If this changes the switch, its listener from setupLimitToggle fires and updates group
        // visibility and the view model.
        viewBindings.amountSwitch.isChecked = limit.first
        viewBindings.amountEditText.setText(limit.second.formatAmount())
        // Restores the loaded switch state and amount in the view model afterwards.
        viewModel.onLimitChanged(limit)
    }

    private fun initView() {
        setupLimitToggle()
        setupAmountInput()
        setupDisclaimer()
    }

    private fun setupAmountInput() {
        with(viewBindings) {
            amountEditText.also { amountInputView ->
                amountInputView.addTextChangedListener(
                    object : AmountTextWatcher(amountInputView) {
                        // An empty or unparseable amount arrives as null and is treated as zero.
                        // Any edit to the amount also marks the limit as switched on.
                        override fun notifyAmount(amount: BigDecimal?) {
                            val updated = amount ?: BigDecimal.ZERO
                            viewModel.updateWarning(updated)
                            viewModel.onLimitChanged(true to updated)
                        }
                    }
                )
            }
            amountEditText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Hides the keyboard once the field loses focus.
                    hideKeyboard(amountEditText)
                }
            }
        }
    }

    private fun setupDisclaimer() {
        val linkClickListener = object : LinkSpans.LinkClickListener {
            override fun onLinkClicked(context: Context) {
                // Dials the US card number, or an empty string if none is available.
                callNumberIfPossible(CardPhoneNumbers.getUsNumber().orEmpty())
            }
        }

        // The US number is put into the disclaimer string, and that same number becomes the
        // clickable span.
        val text = LinkSpans.buildLinkedText(
            getString(
                R.string.transaction_amount_limit_special_circumstances_disclaimer, CardPhoneNumbers.getUsNumber()
            ),
            mapOf(CardPhoneNumbers.getUsNumber().orEmpty() to linkClickListener),
            requireContext()
        )
        // Without LinkMovementMethod the clickable span would not receive taps.
        viewBindings.specialCircumstancesText.movementMethod = LinkMovementMethod.getInstance()
        viewBindings.specialCircumstancesText.text = text
    }

    private fun setupLimitToggle() {
        viewBindings.amountSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Re-checks the stored amount only when the switch is turned on, so the warning
                // reflects the amount that becomes active.
                viewModel.updateWarning(viewModel.limit.second)
            }
            viewBindings.limitsGroup.isVisible = isChecked
            // Keeps the previously stored amount and changes only the on/off flag.
            viewModel.onLimitChanged(isChecked to viewModel.limit.second)
        }
    }

    private fun showAmountError(message: String?) {
        viewBindings.amountLayout.run {
            error = message
            // The warning icon is shown only with a message; a null message clears both the error
            // and the icon.
            errorIconDrawable = message?.run {
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_warning)
            }
        }
    }

    // With unsaved changes the dialog is shown and the back press is consumed
    override fun handlesBackPress() = when (viewModel.submitEnabled.value) {
        true -> {
            // Returning true consumes the back press while the alert is shown.
            showSaveChangesAlert(siteCatalystSubChannel = DEBIT_CARD_AMOUNT_LIMITS_PAGE_NAME)
            true
        }
        else -> false
    }

    override val title: CharSequence get() = getString(R.string.transaction_amount_limit_page_title)

    override fun getNavigationIcon(): BaseDebitCardFragment.NavigationIcon =
        BaseDebitCardFragment.NavigationIcon.CLOSE_ICON

    companion object {
        /**
         * Key used both by newInstance and wherever the card id is read back from the arguments.
         */
        const val ARG_CARD_CUST_ID = "cardCustid"
        private const val DEBIT_CARD_AMOUNT_LIMITS_PAGE_NAME = "Transaction Amount Limit"

        fun newInstance(cardCustId: String) =
            TransactionAmountLimitFragment().apply {
                this.arguments = bundleOf(
                    ARG_CARD_CUST_ID to cardCustId
                )
            }
    }
}
