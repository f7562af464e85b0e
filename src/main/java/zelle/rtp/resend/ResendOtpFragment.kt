/*
 * Shows a screen for resending a one-time code to a stored phone number, with one button for a
 * text and one for a voice call. The factory packs every value into the arguments bundle, and
 * onViewCreated reads the values back to fill in the labels and to enable the buttons only while
 * attempts remain. Button taps go to the presenter, which calls back through the view methods: on
 * success it moves on to the OTP entry screen, and otherwise it shows errors, a cancel
 * confirmation or an access-blocked dialog. The blocked dialog's message carries a clickable span
 * over the support number that starts a call.
 */
package zelle.rtp.resend

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.format.PhoneNumberFormatter
import app.intent.DeviceSettings
import app.otp.request.RtpOtpFragment
import app.resend.otp.ResendOtpPresenter
import app.resend.otp.ResendOtpView
import app.text.SpannableTextUtils
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestConfirmation
import com.dralevan.MobileBanking.rdsn.BaseFragment
import app.util3.HtmlUtils
import javax.inject.Inject
import app.bank.data.ServiceError

class ResendOtpFragment : BaseFragment(), ResendOtpView {

    //region Dependencies
    @Inject
    lateinit var presenter: ResendOtpPresenter
    //endregion

    //region Members
    private var attemptsLeft: Int? = 0
    private var remainingAttemptsText: String = ""
    /**
     * Set from the "phone" argument in onViewCreated and reused for every OTP send and for the
     * next OTP screen.
     */
    var phone: String? = ""
        private set
    //endregion

    //region Companion Object
    companion object Factory {
        /**
         * Each value is stored under the key that later reads use. A null attemptsLeft is stored
         * as 0, so the screen then shows zero attempts and disables both resend buttons.
         */
        fun newInstance(
            confirmation: RequestConfirmation?,
            speed: String?,
            referenceId: String?,
            accountId: String?,
            phone: String?,
            attemptsLeft: Int?
        ): ResendOtpFragment {
            val args = Bundle()
            args.putString("accountId", accountId)
            args.putString("speed", speed)
            args.putString("referenceId", referenceId)
            args.putString("phone", phone)
            args.putParcelable("confirmation", confirmation)
            if (attemptsLeft != null) {
                args.putInt("attempts", attemptsLeft)
            } else {
                args.putInt("attempts", 0)
            }
            val fragment = ResendOtpFragment().apply {
                arguments = args
            }
            return fragment
        }
    }
    //endregion

    //region Private Methods
    private fun bindResendButtons() {
        (view?.findViewById<View>(R.id.button_resend_txt) as Button).setOnClickListener {
            // Both buttons send the same arguments except for the channel string, which is the
            // text channel here and the voice channel below.
            presenter.sendOtp(
                arguments?.getString("accountId"),
                arguments?.getString("speed"),
                arguments?.getString("referenceId"),
                phone,
                getString(R.string.rtp_string_text),
                "send"
            )
        }
        (view?.findViewById<View>(R.id.button_resend_call_me) as Button).setOnClickListener {
            presenter.sendOtp(
                arguments?.getString("accountId"),
                arguments?.getString("speed"),
                arguments?.getString("referenceId"),
                phone,
                getString(R.string.rtp_string_voice),
                "send"
            )
        }
    }

    /**
     * Must run only while the view exists, because the non-null Button casts fail when view is
     * null.
     */
    fun setResendButtonsEnabled(enabled: Boolean) {
        (view?.findViewById<View>(R.id.button_resend_txt) as Button).isEnabled = enabled
        (view?.findViewById<View>(R.id.button_resend_call_me) as Button).isEnabled = enabled
    }
    //endregion

    //region Public Methods
    override fun onOtpSent(attemptsLeft: Int?) {
        // Forwards the stored arguments, the phone and the presenter's new attempt count to the
        // OTP entry screen.
        challengeView.addFragment(
            RtpOtpFragment.newInstance(
                arguments?.getParcelable("confirmation"),
                arguments?.getString("speed"),
                arguments?.getString("referenceId"),
                arguments?.getString("accountId"),
                phone,
                attemptsLeft
            ),
            true
        )
    }

    override fun showOtpError() {
        challengeView.showError(ServiceError.genericError(), null)
    }

    override fun showPhoneError() {
        challengeView.showError(
            ServiceError(
                "",
                getString(R.string.limit_exceed_message_phone),
                getString(R.string.limit_exceed_title),
                false,
                true
            ), null
        )
    }

    override fun getTitle(): CharSequence {
        return getString(R.string.rtp_verification_code)
    }

    override fun showCancelConfirmation() {
        // Only one button gets a handler, which calls presenter.onCancelConfirmation; the final
        // null argument is passed as given.
        challengeView.showConfirmOnUi(
            getString(R.string.zelle_cancel_identity_confirmation_title),
            getString(R.string.zelle_cancel_identity_confirmation_message),
            getString(R.string.zelle_cancel_identity_confirmation_cancel),
            getString(R.string.zelle_cancel_identity_confirmation_continue),
            DialogInterface.OnClickListener { _, _ -> presenter.onCancelConfirmation() }, null
        )
    }

    override fun openPhoneSettings() {
        // Nothing is started when no phone app intent is available.
        val intent: Intent? = DeviceSettings.phoneAppIntent()
        if (intent != null) {
            startActivity(intent)
        }
    }

    override fun showAccessBlockedDialog() {
        // No dialog is built while the fragment has no context.
        val ctx = context ?: return
        val dialog = AlertDialog.Builder(ctx)
            .setTitle(getString(com.dralevan.zelle.R.string.zelle_error_access_blocked_title))
            .setMessage(buildBlockedMessageSpan())
            .setCancelable(false)
            .setPositiveButton(
                getString(com.dralevan.R.string.ok)
            ) { _: DialogInterface?, _: Int -> presenter.onAccessBlocked() }
            .show()
        // The message view only exists after show(), and the span in the message is clickable only
        // once LinkMovementMethod is set on that view.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod =
            LinkMovementMethod.getInstance()
    }
    //endregion

    //region Base Methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_rtp_settings_resend_otp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 for a missing key, so attemptsLeft is null only when there are no
        // arguments at all.
        this.attemptsLeft = arguments?.getInt("attempts")

        // The singular form is used only for exactly one: 1 gives "1 attempt", while 3 gives "3
        // attempts" and 0 gives "0 attempts".
        if (attemptsLeft != 1) {
            remainingAttemptsText = SpannableStringBuilder(
                getString(
                    R.string.rtp_otp_attempts_remaining,
                    "$attemptsLeft attempts"
                )
            ).toString()
        } else {
            remainingAttemptsText = SpannableStringBuilder(
                getString(
                    R.string.rtp_otp_attempts_remaining,
                    "$attemptsLeft attempt"
                )
            ).toString()
        }

        phone = arguments?.getString("phone")

        (this.view?.findViewById<View>(R.id.textView_resend_code_info) as TextView).setText(getString(R.string.rtp_resend_code_for_number))
        (this.view?.findViewById<View>(R.id.textView_resend_token_contact) as TextView).setText(PhoneNumberFormatter.formatPhoneNumber(arguments?.getString("phone")))
        (this.view?.findViewById<View>(R.id.textView_remaining_attempts) as TextView).setText(remainingAttemptsText)
        (this.view?.findViewById<View>(R.id.button_delete_phone) as Button).visibility = View.GONE

        // Buttons are enabled only while at least one attempt remains: 2 enables them, while 0 or
        // null disables them.
        if (attemptsLeft != null) {
            setResendButtonsEnabled(attemptsLeft!! > 0)
        } else {
            setResendButtonsEnabled(false)
        }
        // Listeners are bound even when the buttons are disabled, and a disabled button does not
        // deliver clicks.
        bindResendButtons()
    }
    //endregion

    //region Customized Methods
    private fun goToMakePhoneCall() {
        // Used as the click action of the phone-number span in the blocked-account message.
        challengeView.callAllyFrom(activity, getString(R.string.zelle_phone_number))
    }

    /**
     * Finds the number in the message by scanning forward for the first match of the number's
     * first character and backward for the last match of its last character. For example, with the
     * text "Call 1-2 now" and the number "1-2", the start is 5 and the end is 7, then 8 after the
     * increment, which covers "1-2".
     */
    private fun buildBlockedMessageSpan(): SpannableString? {
        val phone: String = getString(R.string.zelle_phone_number)
        val text: String = getString(R.string.zelle_blocked_account_message)
        var phoneIndex = -1
        for (i in text.indices) {
            if (text[i]== phone.first()) {
                // Stays -1 when the character never occurs in the text.
                phoneIndex = i
                break
            }
        }
        var phoneIndexEnd = -1
        for (i in text.length - 1 downTo 0) {
            if (text[i] ==phone.last()) {
                phoneIndexEnd = i
                break
            }
        }
        phoneIndexEnd += 1 // span end index is exclusive
        // The index search runs before this check, and a null result leaves the dialog with no
        // message.
        val ctx = context ?: return null
        val color: Int = HtmlUtils.resolveColorInt(ctx, com.dralevan.R.attr.textColorLink)
        return SpannableTextUtils.clickableSpan(
            text,
            false,
            color,
            phoneIndex,
            phoneIndexEnd,
            ::goToMakePhoneCall
        )
    }
    //endregion
}
