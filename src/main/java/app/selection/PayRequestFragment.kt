/*
 * A screen for paying an incoming payment request: it shows the invoice, lets the user edit the
 * amount and a note, and passes each action to an injected presenter, which answers through the
 * PayRequestView callbacks below. onViewCreated reads the bundle written by the Factory,
 * initializes the presenter and wires the listeners. Every amount change goes through
 * formatAmount, which also sets the pay button and the over-balance warning. The pay button leads
 * to presenter.requestPayment with the speed and limit stored by updateTransferSpeed. The
 * presenter then opens a limit dialog, a confirmation, identity or two-factor screen, or calls
 * submitPayment; onDestroyView detaches it.
 */
package app.selection

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.InvoiceDetail
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestConfirmation
import com.dralevan.MobileBanking.rdsn.BaseFragment
import com.dralevan.MobileBanking.rtp.AmountParser
import com.dralevan.MobileBanking.rtp.RTPActivity

import app.bank.data.ServiceError
import app.cms.CmsRepository
import app.extensions.filterBadWordsWithReplacement
import app.resend.otp.ZelleTwoFactorFragment
import app.text.SimpleTextWatcher
import app.tracking2.AnalyticsTracker
import app.zelle.invoice.ZelleDeclineFragment
import app.zelle.oow.OutOfWalletFragment
import app.zelle.ui2.ZelleActivityFragment
import analytics.AnalyticsEvent
import app.util3.CurrencyFormatter
import app.util3.StringUtils
import fraud.FraudBlackbox
import zelle.confirmation.ZelleConfirmationFragment

import kotlinx.android.synthetic.main.fragment_zelle_activity_invoice.*

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject

class PayRequestFragment : BaseFragment(), PayRequestView {

    /**
     * Set only by updateTransferSpeed; submitRequest, submitPayment and buildDeliveryText read it.
     * It stays empty until the presenter reports a speed.
     */
    private var transferSpeed: String = ""
    /**
     * Also set only by updateTransferSpeed, and handed back to the presenter unchanged by
     * submitRequest; it is zero before the first update.
     */
    private var remainingLimit = BigDecimal.ZERO

    @Inject
    lateinit var presenter: PayRequestPresenter

    @Inject
    lateinit var cmsRepository: CmsRepository


    /**
     * Fills the static invoice fields. Setting the amount text runs formatAmount, so the pay
     * button and over-balance warning reflect the invoice amount at once.
     */
    override fun bindInvoiceDetail(invoiceDetail: InvoiceDetail) {
        tv_request_token.text = resources.getString(R.string.zelle_activity_pay_requests_from,
                invoiceDetail.name)
        // The header stays in its layout visibility unless a note exists and is non-empty; an
        // empty note leaves it untouched.
        invoiceDetail.note?.let { if (it.isNotEmpty()) {
            tv_request_header.text = resources.getString(R.string.zelle_activity_pay_requests_for,
                    invoiceDetail.note)
            tv_request_header.visibility = View.VISIBLE
        } }
        ev_editText_amount_value.setText(formatAmount(invoiceDetail.amount))
        tv_account_nickname.text = resources.getString(R.string.zelle_request_space_format,
                invoiceDetail.accountName, invoiceDetail.accountNumber)
        tv_account_balance.text = resources
                .getString(R.string.zelle_activity_pay_requests_available_balance,
                        invoiceDetail.availableBalance)
        tv_request_token_date.text = resources
                .getString(R.string.zelle_activity_pay_requests_expires,
                        invoiceDetail.expireDate)
        // The account picker row is clickable only with more than one account, for example a count
        // of 2; a count of 1 or 0 disables it.
        setAccountEnabled(invoiceDetail.numCount > 1)
    }

    override fun navigateToNextScreen() {
        viewInteractor.addFragment(ZelleActivityFragment.newInstance(), false)
    }

    override fun openRtpActivity(paymentId: String, registerStatus: Int) {
        startActivity(RTPActivity.createSmsVerifyIntent(context, paymentId, registerStatus))
    }

    /**
     * The amount comes from the field's displayed text, so it carries the currency formatting. The
     * reason is filtered through sanitizeReason before it reaches the confirmation screen.
     */
    override fun confirmInvoiceRequest(invoice: InboundInvoice?, interruptPayFlow: Boolean, totalPendingRequest: Int) {
        val confirmationEntity = RequestConfirmation(ev_editText_amount_value?.text.toString(),
                invoice?.senderFullName, buildDeliveryText(invoice?.senderFirstName),
                sanitizeReason(ev_reason_text?.text.toString()))
        // Pops the fragments before adding the confirmation, in that order, so the new screen is
        // added after the pop has been requested.
        viewInteractor.popAllFragments()
        viewInteractor.addFragment(ZelleConfirmationFragment.newInstance(confirmationEntity, interruptPayFlow,
                totalPendingRequest), true)
    }

    override fun showMinimumAmountError() {
        viewInteractor.showDialog(
                null,
                getString(R.string.rtp_amount_less_than_one_dollar_error),
                getString(com.dralevan.R.string.ok), null)
    }

    /**
     * Chooses labels by comparing against the presenter's instant status string; any other value,
     * including an empty one, gets the standard labels.
     */
    override fun updateTransferSpeed(transferSpeed: String, remainingLimit: BigDecimal?) {
        val isInstant = transferSpeed == presenter.getInstantStatus()
        if (isInstant) {
            tv_request_speed.text = resources.getString(R.string.delivery_one_time_instant)
            tv_auth_text.text = resources.getText(R.string.zelle_activity_pay_requests_instant_auth_label)

        } else {
            tv_request_speed.text = resources.getString(R.string.zelle_standard_delivery)
            tv_auth_text.text = resources.getText(R.string.zelle_activity_pay_requests_std_auth_label)
        }
        // Storing both values here is what later calls depend on: submitRequest and submitPayment
        // send them, and buildDeliveryText compares the speed.
        this.remainingLimit = remainingLimit
        this.transferSpeed = transferSpeed
    }

    override fun showLimitsInfo() {
        val message = getString(R.string.rpt_standard_msg_2)
        val okText = getString(R.string.ok_button)
        val title = getString(R.string.rtp_limits_header)

        showLimitsDialog(message, okText, title)
    }

    override fun showRequestError(title: String?, infoText: String?) {
        viewInteractor.showErrorDialogWithIcon(getString(com.dralevan.zelle.R.string.error_text), infoText, null, false, activity);

        AnalyticsTracker.getInstance().trackActionOnPage(
                "Pay Request with Zelle",
                "Pay Request",
                null,
                "Request Didn't Work Modal Ok")
    }

    /**
     * Pressing OK reports RESULT_OK and closes the whole host activity, not just this screen.
     */
    override fun showErrorDialog(error: ServiceError) {
        viewInteractor.showDialog(getString(com.dralevan.zelle.R.string.error_text), error.message,
                getString(com.dralevan.R.string.ok)) { _, _ ->
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    override fun reportError(error: ServiceError) {
        showError(error)
    }

    /**
     * Both dialog strings are formatted with the same remaining limit. Choosing yes writes that
     * formatted limit back into the amount field through setAmountText.
     */
    override fun showInstantRemainingLimit(remainingLimit: BigDecimal) {
        val instantLimitRemaining = CurrencyFormatter.formatBigDecimal(remainingLimit)
        val msg1 = getString(R.string.rtp_instant_msg_1)
        val message_1 = String.format(msg1, instantLimitRemaining)
        val msg2 = getString(R.string.rtp_instant_msg_2)
        val message_2 = String.format(msg2, instantLimitRemaining)
        val title = getString(R.string.rtp_limits_header)

        showRealtimeLimitDialog(message_1, message_2, title, instantLimitRemaining)
    }

    /**
     * Only the first string takes the limit. The second string becomes the positive button label,
     * and pressing it sets the amount to the formatted limit.
     */
    override fun showStandardRemainingLimit(remainingLimit: BigDecimal) {
        val standardLimitRemaining = CurrencyFormatter.formatBigDecimal(remainingLimit)
        val msg1 = getString(R.string.rtp_standard_msg_1)
        val message_1 = String.format(msg1, standardLimitRemaining)
        val msg2 = getString(R.string.rtp_confirm_yes)
        val message_2 = String.format(msg2)
        val title = getString(R.string.rtp_limits_header)

        showStandardLimitDialog(message_1, message_2, title, standardLimitRemaining)
    }

    /**
     * Same pop-then-add order as the other hand-offs, but the invoice goes to the decline screen
     * without reading any field.
     */
    override fun openInvoiceConfirmation(invoice: InboundInvoice?, interruptPayFlow: Boolean, totalPendingRequest: Int) {
        viewInteractor.popAllFragments()
        viewInteractor.addFragment(
                ZelleDeclineFragment.create(invoice, interruptPayFlow, totalPendingRequest), true)
    }

    /**
     * Builds the same confirmation data as confirmInvoiceRequest and forwards it, with the contact
     * and account details, to the out-of-wallet screen.
     */
    override fun openRequestConfirmation(invoice: InboundInvoice?, address: String?, nickname: String?, accountNumber: String?, interruptPayFlow: Boolean, totalPendingRequest: Int) {
        val confirmationEntity = RequestConfirmation(
                ev_editText_amount_value?.text.toString(),
                invoice?.senderFullName, buildDeliveryText(invoice?.senderFirstName),
                sanitizeReason(ev_reason_text?.text.toString())
        )
        viewInteractor.popAllFragments()
        viewInteractor.addFragment(OutOfWalletFragment.newInstance(confirmationEntity, address, nickname, accountNumber, invoice, interruptPayFlow, totalPendingRequest), true)
    }

    /**
     * The presenter supplies the question list; this screen only packages the entered amount and
     * sanitized reason with it for the two-factor step.
     */
    override fun openRequestReview(invoice: InboundInvoice?, address: String?, nickname: String?, accountNumber: String?, questionList: ArrayList<String>?) {
        val confirmationEntity = RequestConfirmation(
                ev_editText_amount_value?.text.toString(),
                invoice?.senderFullName, buildDeliveryText(invoice?.senderFirstName),
                sanitizeReason(ev_reason_text?.text.toString())
        )
        viewInteractor.popAllFragments()
        viewInteractor.addFragment(ZelleTwoFactorFragment.newInstance(confirmationEntity, accountNumber, nickname, address, questionList), true)
    }

    override fun showError(error: ServiceError) {
        viewInteractor.showServerError(error)
    }

    override fun showProgressBar() {
        progress_bar.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        progress_bar.visibility = View.GONE
    }

    override fun navigateBack() {
        viewInteractor.onBackPressed()
    }

    override fun getTitle(): CharSequence {
        return this.getString(R.string.zelle_activity_pay_requests_title)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_zelle_activity_invoice, container, false)
    }

    /**
     * The presenter is initialized before the listeners exist. Any presenter callback made during
     * initialize therefore runs without the amount watcher attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These keys must match those written by newInstanceWithArgs. A missing bundle gives a
        // null invoice, false and 0.
        val invoice = arguments?.getParcelable<InboundInvoice>("invoice_arg")
        val interruptPayFlow = arguments?.getBoolean("interrupt_flow") ?: false
        val totalPendingRequest = arguments?.getInt("pending_invoices") ?: 0

        presenter.initialize(invoice, interruptPayFlow, totalPendingRequest)

        bindClickListeners()

        with(ev_editText_amount_value) {

            // Reformats the amount on each keystroke so the field always shows currency text.
            addTextChangedListener(object : SimpleTextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Mirrors the formatted text into the hidden view. That view's layout changes
                    // then drive the visible font size.
                    tv_invisibleTextView.setText(s.toString(), TextView.BufferType.EDITABLE)
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Removes the currency sign before formatting. For example, with "$0" shown
                    // and a 5 inserted at index 1, s is "$05" and text becomes "05".
                    var text = s.toString().replace("$", "")
                    // When nothing was deleted (before is 0), the edit began at index 0 or 1, and
                    // the sign-free text is two characters starting with "0", only that first
                    // character is kept. "05" thus becomes "0" and is shown as zero.
                    if (before == 0 && (start == 0 || start == 1) && text.length == 2 && text.startsWith(
                            "0"
                        )
                    ) {
                        text = text[0].toString()
                    }

                    // The watcher removes itself around setText because setText fires
                    // onTextChanged again, which would loop. The cursor is then moved to the end
                    // of the new text.
                    val watcher = this
                    ev_editText_amount_value.apply {
                        removeTextChangedListener(watcher)
                        setText(formatAmount(text))
                        ev_editText_amount_value.text?.let { setSelection(it.length) }
                        addTextChangedListener(watcher)
                    }

                }
            })

            // After each layout of the hidden view, the amount field takes its text size minus 4
            // pixels.
            tv_invisibleTextView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                ev_editText_amount_value.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    tv_invisibleTextView.textSize - 4
                )
            }
        }

        // Enter or the Done action hides the cursor and keyboard and lets the presenter validate
        // the typed amount.
        ev_editText_amount_value.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                ev_editText_amount_value.isCursorVisible = false
                hideKeyboard(v)
                presenter.onAmountEntered(ev_editText_amount_value.text.toString())
            }
            // Returning false leaves the event unconsumed, so the default editor action handling
            // still runs.
            false
        }

        // The counter starts at the full 140 and the length filter stops typing beyond it. The
        // presenter computes the remaining count after every change, and it selects the plural
        // form.
        val maxCharacter = 140
        tv_character_remaining.text =
            resources.getQuantityString(R.plurals.numberOfCharacterAvailable, maxCharacter, maxCharacter)
        ev_reason_text.setRawInputType(InputType.TYPE_CLASS_TEXT)
        ev_reason_text.setImeActionLabel(resources.getString(com.dralevan.R.string.done), EditorInfo.IME_ACTION_DONE)
        ev_reason_text.imeOptions = EditorInfo.IME_ACTION_DONE
        ev_reason_text.filters = arrayOf(InputFilter.LengthFilter(maxCharacter))
        ev_reason_text.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.countRemainingCharacters(s.toString()).apply {
                    tv_character_remaining.text =
                        resources.getQuantityString(R.plurals.numberOfCharacterAvailable, this, this)
                }
            }
        })
    }

    /**
     * Formats and also sets screen state, so every call enables the pay button only when the
     * presenter finds the amount valid and within balance, and shows the over-balance warning
     * otherwise.
     */
    fun formatAmount(value: String?): SpannableStringBuilder {
        val doubleAmount = parseAmount(value.toString())
        val result = formatCurrency(doubleAmount)
        setPayButtonEnabled(presenter.isAmountValid(doubleAmount) && presenter.isWithinBalance(doubleAmount))
        setOverbalanceVisible(presenter.isWithinBalance(doubleAmount))
        val currency = SpannableStringBuilder(result)
        // indexOf returns -1 if the formatted string holds no "$" (for example a non-dollar
        // default locale), in which case no span is set.
        val i = result.indexOf("$")
        if (i >= 0) {
            currency.setSpan(SuperscriptSpan(), i, i + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            currency.setSpan(RelativeSizeSpan(.33f), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return currency
    }


    /**
     * The string from AmountParser.digitsOnly is read as cents: "12345" gives 123.45. An empty
     * result gives 0.0.
     */
    private fun parseAmount(amount: String): Double {
        val s = AmountParser.digitsOnly(amount)
        return if (!TextUtils.isEmpty(s)) s.toDouble() / 100 else 0.0
    }


    private fun setOverbalanceVisible(isValid: Boolean) {
        if (isValid) {
            tv_account_overbalance.visibility = View.GONE
        } else {
            tv_account_overbalance.visibility = View.VISIBLE
        }
    }

    private fun setPayButtonEnabled(isEnabled: Boolean) {
        button_pay_invoice.isEnabled = isEnabled
    }

    /**
     * Uses the device's default locale, so the symbol and separators follow it. Zero is shown
     * without decimals, for example "$0" rather than "$0.00" in a dollar locale.
     */
    private fun formatCurrency(amount: Double): String {
        val formatter = NumberFormat.getCurrencyInstance()
        if (amount == 0.0) {
            formatter.maximumFractionDigits = 0
        }
        return formatter.format(amount)
    }

    private fun setAmountText(text: String?) {
        val formattedAmount: SpannableStringBuilder = formatAmount(text)
        ev_editText_amount_value.setText(formattedAmount)
    }

    /**
     * Pay goes through the bad-word check in submitRequest. Cancel only opens the confirm dialog.
     * The account row works only while setAccountEnabled allows it.
     */
    private fun bindClickListeners() {
        button_cancel_invoice.setOnClickListener { onCancelClicked() }
        layout_account_label.setOnClickListener { navigateToAccounts() }
        button_pay_invoice.setOnClickListener { submitRequest() }
    }

    private fun setAccountEnabled(isEnabled: Boolean) {
        layout_account_label.isEnabled = isEnabled
    }

    private fun navigateToAccounts() {
        viewInteractor.addFragment(RtpRegisteredAccountFragment(), true)
    }

    private fun onCancelClicked() {
        showCancelConfirmDialog()
    }

    private fun showCancelConfirmDialog() {
        val context = context
        if (context != null) {
            // The positive button submits the reason; the negative button keeps the request (the
            // presenter's declineRequest only goes back). No dialog shows when the fragment has no context.
            AlertDialog.Builder(context)
                    .setMessage(R.string.zelle_confirm_cancel_request)
                    .setPositiveButton(R.string.zelle_decline_request) { _: DialogInterface?, _: Int ->
                        submitReason()
                    }
                    .setNegativeButton(R.string.zelle_keep_request) { _: DialogInterface?, _: Int ->
                        declineRequest()
                    }.show()
        }
    }

    private fun declineRequest() {
        presenter.declineRequest()
    }

    private fun submitReason() {
        val enteredReason = ev_reason_text.text
        presenter.updateReason(
            enteredReason?.toString()
        )
    }

    private fun onDeclineRequest() {
        presenter.chooseStandardDelivery()
    }

    /**
     * The note is checked before anything is sent; a match shows an error and stops here.
     */
    private fun submitRequest() {
        val noteText = ev_reason_text?.text.toString()
        if (StringUtils.containsBadWord(noteText)) {
            context?.let {
                AlertDialog.Builder(it)
                        .setTitle(getString(R.string.something_went_wrong))
                        .setMessage(getString(R.string.transfer_note_card_data_error))
                        .setPositiveButton(getString(com.dralevan.R.string.ok), null)
                        .show()
            }
        } else {
            val amount = parseAmount(ev_editText_amount_value.text.toString())
            // The amount goes through its string form, so 123.45 becomes BigDecimal("123.45")
            // instead of the double's exact binary value.
            presenter.requestPayment(BigDecimal(amount.toString()), remainingLimit, transferSpeed)
        }
    }

    /**
     * Sends the raw note and the displayed amount text, currency formatting included, with the
     * fraud blackbox string. requireContext throws if the fragment is no longer attached.
     */
    override fun submitPayment() {
        val blackBox = FraudBlackbox.getEncodedBlackbox(requireContext())
        val message = ev_reason_text?.text.toString()
        val amountValue = ev_editText_amount_value.text.toString()
        presenter.sendPayment(blackBox, message, amountValue, this.transferSpeed)
    }

    /**
     * Reports the page state on every resume, not just the first display.
     */
    override fun onResume() {
        super.onResume()
        val contextData = AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.START_TRANSACTION,
                "Pay Request")
        AnalyticsTracker.getInstance().trackPageState("Pay Request with Zelle",
                "Pay Request", null, contextData)
    }

    /**
     * Detaches the presenter once the view is gone, so later presenter callbacks have no view to
     * update.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
    }

    /**
     * Both builders write the three argument keys read in onViewCreated; newInstance uses false
     * and 0 for the flow flags.
     */
    companion object Factory {
        fun newInstance(invoice: InboundInvoice?): PayRequestFragment = newInstanceWithArgs(
            invoice,
            false,
            0
        )

        fun newInstanceWithArgs(invoice: InboundInvoice?,
                                             interruptPayFlow: Boolean,
                                             totalPendingRequest: Int): PayRequestFragment {
            val fragment = PayRequestFragment()
            val args = Bundle().apply {
                putParcelable("invoice_arg", invoice)
                putBoolean("interrupt_flow", interruptPayFlow)
                putInt("pending_invoices", totalPendingRequest)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The instant case names the sender with the first name capitalized for the default locale.
     * Any other speed uses the fixed standard delivery text.
     */
    private fun buildDeliveryText(firstName: String?): String {
        return if (transferSpeed == presenter.getInstantStatus()) {
            val hasFirstName = firstName
                    ?.capitalize(Locale.getDefault())
            resources.getString(R.string.zelle_realtime_delivery, hasFirstName)
        } else {
            resources.getString(R.string.zelle_standard_delivery)
        }
    }

    /**
     * Not cancelable, so the user must press the button, which tells the presenter the limits were
     * acknowledged.
     */
    private fun showLimitsDialog(message: String?, okButton: String?, title: String?) {
        val context = context
        if (context != null) {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okButton) { _, _ -> presenter.acknowledgeLimits() }
                .show()
        }
    }

    /**
     * Not cancelable. Accepting puts the formatted limit into the amount field; "no thanks" resets
     * it to "0", which formatAmount shows as zero and revalidates.
     */
    private fun showStandardLimitDialog(
            message: String?,
            okButton: String?,
            title: String?,
            instantLimitRemaining: String
    ) {
        val context = context
        if (context != null) {
            AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(okButton) { _, _ -> setAmountText(instantLimitRemaining) }
                    .setNegativeButton(R.string.no_thanks) { _, _ -> setAmountText("0") }
                    .show()
        }
    }

    /**
     * Not cancelable. Accepting caps the amount at the instant limit; the other button asks the
     * presenter to switch to standard delivery.
     */
    private fun showRealtimeLimitDialog(
            message: String?,
            yesMsg: String?,
            title: String?,
            limit: String
    ) {
        val context = context
        if (context != null) {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(yesMsg) { _, _ -> setAmountText(limit) }
                .setNegativeButton(R.string.zelle_send_as_standard_delivery) { _, _ ->
                    onDeclineRequest()
                }.show()
        }
    }

    /**
     * Replaces words from the CMS forbidden list; only the confirmation data built by this screen
     * passes through it.
     */
    private fun sanitizeReason(input: String) =
            input.filterBadWordsWithReplacement(cmsRepository.getForbiddenWords())
}
