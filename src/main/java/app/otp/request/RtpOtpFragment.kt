/*
 * Hosts the screen where the user types a one-time code to confirm a request, handing every tap
 * and keystroke to the injected presenter and carrying out the presenter's view callbacks.
 * newInstance stores the request details in the arguments bundle. Those keys are read back when
 * submitting, resending and moving on to the resend or confirmation screens. Each text change
 * stores the typed code in validateCode and lets the presenter toggle the submit button. A
 * submitted code's result arrives as navigateToConfirmation, showOtpError or showGenericError, and
 * the cancel path can lead through the access-blocked dialog to the device settings intent.
 */
package app.otp.request

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.bank.data.ServiceError
import app.format.PhoneNumberFormatter
import app.intent.DeviceSettings
import app.text.SpannableTextUtils
import app.util3.HtmlUtils
import app.zelle.core.ZelleErrorParser
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestConfirmation
import com.dralevan.MobileBanking.rdsn.BaseFragment
import kotlinx.android.synthetic.main.rtp_2fa_validate_otp.*
import zelle.confirmation.ZelleConfirmationFragment
import zelle.rtp.resend.ResendOtpFragment
import javax.inject.Inject

class RtpOtpFragment : BaseFragment(), RtpOtpView {
    /**
     * Latest contents of the code field, written on each text change and sent on submit; it stays
     * null until the first change.
     */
    var validateCode: String? = null

    @Inject
    lateinit var presenter: RtpOtpPresenterContract

    @Inject
    lateinit var analyticsTracker: ZelleErrorParser

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.rtp_2fa_validate_otp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rtp_validate_code_info.text = getString(R.string.rtp_validate_code_for_number)

        val twoFaPhoneNumber = rtp_validate_token_contact
        // Shows the phone that newInstance stored under the "phone" key.
        twoFaPhoneNumber.text = PhoneNumberFormatter.formatPhoneNumber(arguments?.getString("phone"))
        setUpListeners()
    }

    companion object {
        /**
         * Builds the fragment with its request details in the arguments bundle; the keys written
         * here are the ones every later arguments lookup in this class reads.
         */
        fun newInstance(confirmation: RequestConfirmation?, speed: String?, referenceId: String?, accountId: String?,
                        phone: String?, attempts: Int?): RtpOtpFragment {
            val arguments = Bundle()
            arguments.putString("accountId", accountId)
            arguments.putString("speed", speed)
            arguments.putString("referenceId", referenceId)
            arguments.putString("phone", phone)
            arguments.putParcelable("confirmation", confirmation)
            // A null attempts count is stored as 0, so the resend listener always finds an Int
            // under "attempts".
            if (attempts != null) {
                arguments.putInt("attempts", attempts)
            } else {
                arguments.putInt("attempts", 0)
            }

            return RtpOtpFragment().apply {
                this.arguments = arguments
            }
        }
    }

    private fun goToMakePhoneCall() {
        challengeView.callAllyFrom(activity, getString(R.string.zelle_phone_number))
    }

    /**
     * Returns the blocked-account message with the support phone number made clickable, or null
     * when the fragment has no context.
     */
    private fun buildBlockedAccountMessage(): SpannableString? {
        val linkText = getString(R.string.zelle_phone_number)
        val message = getString(R.string.zelle_blocked_account_message)

        // The clickable span runs from the first character of the phone number to its last one
        var startIndex = -1
        // Example: with the number "12" inside "Call 12 now", the first '1' is found at index 5
        // and the last '2' at index 6.
        for (index in 0 until message.length) {
            if (message[index].equals(linkText.first())) {
                startIndex = index
                break
            }
        }

        var endIndex = -1
        for (index in message.length - 1 downTo 0) {
            if (message[index].equals(linkText.last())) {
                endIndex = index
                break
            }
        }
        // The span end is exclusive, so 6 becomes 7, and the span [5, 7) covers both characters of
        // the number.
        endIndex += 1

        return context?.let {
            // Tapping the span runs goToMakePhoneCall.
            SpannableTextUtils.clickableSpan(
                    message, false, HtmlUtils.resolveColorInt(it, com.dralevan.R.attr.textColorLink),
                    startIndex, endIndex, ::goToMakePhoneCall
            )
        }
    }

    private fun setUpListeners() {
        btn_submit.setOnClickListener {
            // Sends the stored request details, the channel "Text" and the typed code; the result
            // comes back through navigateToConfirmation, showOtpError or showGenericError.
            presenter.sendOtpToPhone(
                arguments?.getString("accountId"),
                arguments?.getString("speed"),
                arguments?.getString("referenceId"),
                arguments?.getString("phone"),
                "Text",
                validateCode
            )
        }

        btn_rtp_two_factor_cancel.setOnClickListener {
            presenter.onCancelClicked()
        }

        rtp_validate_code_resend.setOnClickListener {
            // The presenter answers by calling showOtpScreen with these same values.
            presenter.onResendOtp(
                arguments?.getString("phone"),
                arguments?.getInt("attempts")
            )
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field itself rather than s; the presenter enables submit only for
                // exactly six characters.
                validateCode = editText.text.toString()
                presenter.validateOtpInput(validateCode)
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    override fun showOtpError(error: String) {
        when {

            // Codes are compared ignoring case; this one opens the non-cancelable access-blocked
            // dialog instead of an error message.
            error.equals("USB_BUS_725", true) -> {
                showAccessBlockedDialog()
            }

            error.equals("USB_BUS_731", true) -> {
                // Builds the invalid-code error from string resources; when context is null both
                // texts are null.
                val serviceError =  ServiceError("USB_BUS_731", context?.getString(R.string.rtp_invalid_otp_code_error), context?.getString(R.string.rtp_invalid_otp_error_title), false, true)
                showError(serviceError)
            }

            else -> {
                // Any other non-zero status code falls back to the apology error.
                showError(ServiceError.apologyError())
            }
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Returning true consumes the back press, so leaving this screen goes through the cancel
        // confirmation.
        return true
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        btn_submit.isEnabled = isEnabled
    }

    override fun showOtpScreen(phone: String?, attempts: Int?) {
        // Opens the resend screen with the request details from the arguments plus the phone and
        // attempts passed in by the presenter.
        challengeView.addFragment(
                ResendOtpFragment.newInstance(
                        arguments?.getParcelable<RequestConfirmation>("confirmation"),
                        arguments?.getString("speed"),
                        arguments?.getString("referenceId"),
                        arguments?.getString("accountId"),
                        phone,
                        attempts
                ), true)
    }

    override fun getTitle(): CharSequence {
            return getString(R.string.rtp_verification_code)
        }

    override fun showCancelConfirmation() {
        // The listener given here calls presenter.onAccessBlocked, which brings up the
        // access-blocked dialog.
        challengeView.showConfirmOnUi(getString(R.string.zelle_cancel_identity_confirmation_title), getString(R.string.zelle_cancel_identity_confirmation_message),
                getString(R.string.zelle_cancel_identity_confirmation_cancel), getString(R.string.zelle_cancel_identity_confirmation_continue),
                DialogInterface.OnClickListener { dialogInterface, i -> presenter.onAccessBlocked() }, null)
    }

    override fun launchIntent() {
        val deviceSettingIntent = DeviceSettings.SnapshotIntentFactory.createIntent()
        // createIntent can return null, and the activity is started only when an intent was made.
        deviceSettingIntent?.let {
            startActivity(deviceSettingIntent)
        }
    }

    override fun showAccessBlockedDialog() {
        context?.let {
            AlertDialog.Builder(it)
                    .setTitle(getString(com.dralevan.zelle.R.string.zelle_error_access_blocked_message))
                    .setMessage(buildBlockedAccountMessage())
                    .setCancelable(false)
                    .setPositiveButton(getString(com.dralevan.R.string.ok)) { dialogInterface, i ->
                        presenter.onContactSupportClicked()
                    }
                    .show()
                    .findViewById<TextView>(android.R.id.message)?.let {
                        // The message view exists only once the dialog is shown, so the link
                        // movement method is set after show(); without it the clickable span would
                        // not react to taps.
                        it.movementMethod = LinkMovementMethod.getInstance()
                    }
        }
    }

    override fun showGenericError() {
        challengeView.showError(ServiceError.genericError(), null)
    }

    override fun navigateToConfirmation() {
        // Pops this screen before adding the confirmation screen, which receives the confirmation
        // stored by newInstance.
        challengeView.popBackStack()
        challengeView.addFragment(
                ZelleConfirmationFragment.newInstance(arguments?.getParcelable<RequestConfirmation>("confirmation")), true)
    }
}
