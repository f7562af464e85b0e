/*
 * Shows a two-factor screen that lists the phone numbers passed in its arguments and asks the
 * presenter to send a one-time code to the chosen number by text or by voice call. Picking a
 * number stores it and enables both send buttons. The presenter answers through the ResendOtpView
 * callbacks: onOtpSent pushes RtpOtpFragment with the same arguments plus the chosen number, and
 * failures go to challengeView.showError. Back and Cancel both lead to a confirmation dialog,
 * whose listener leads to the access-blocked dialog, whose OK button opens the device settings.
 * Every argument key read here is written by newInstance.
 */
package app.resend.otp

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.intent.DeviceSettings
import app.listener3.PhoneNumberAdapter
import app.listener3.StringCallback
import app.otp.request.RtpOtpFragment
import app.text.SpannableTextUtils.clickableSpan
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestConfirmation
import com.dralevan.MobileBanking.rdsn.BaseFragment
import app.util3.HtmlUtils
import javax.inject.Inject
import app.bank.data.ServiceError

class ZelleTwoFactorFragment : BaseFragment(), ResendOtpView {

    @Inject
    lateinit var presenter: ResendOtpPresenter

    /**
     * Built when the fragment is constructed, but its listener calls requireView(), so it can only
     * run once the list shows rows, which happens after onViewCreated.
     */
    private val requestsAdapter = PhoneNumberAdapter(createPhoneSelectListener())

    // store the selected phone number here
    private var selectedPhone: String = ""

    /**
     * Each tap enables the call and text buttons and overwrites the stored number, so the last row
     * tapped wins.
     */
    private fun createPhoneSelectListener(): StringCallback {
        return object : StringCallback {
            override fun onMessage(msg: String) {
                requireView().findViewById<Button>(R.id.button_rtp_two_factor_phone_call_me).isEnabled = true
                requireView().findViewById<Button>(R.id.button_rtp_two_factor_phone_text_me).isEnabled = true
                selectedPhone = msg
            }
        }
    }

    /**
     * Positive button of the access-blocked dialog; the presenter answers with openPhoneSettings.
     */
    private fun onOkClicked(dialog: DialogInterface, which: Int) {
        presenter.onPhoneSettings()
    }

    /**
     * Listener given to the cancel confirmation; the presenter answers with
     * showAccessBlockedDialog.
     */
    private fun onCancelConfirmed(dialog: DialogInterface, witch: Int) {
        presenter.onAccessBlocked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_zelle_activity_2fa, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.zelle_recycler_view_requests).layoutManager = LinearLayoutManager(view.context)
        requireView().findViewById<RecyclerView>(R.id.zelle_recycler_view_requests).adapter = requestsAdapter
        requireView().findViewById<RecyclerView>(R.id.zelle_recycler_view_requests).addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
        // add the list of available phone numbers
        val phones = arguments?.getStringArrayList("phone")
        // With a null or empty "phone" list the header text changes and the adapter is given no
        // numbers.
        if (phones.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.textView_rtp_two_factor_header).text = getString(R.string.rtp_2fa_header_no_phone)
        } else {
            requestsAdapter.setPhoneNumbers(phones)
        }
        bindButtons()
    }

    /**
     * Makes the phone number inside the blocked-account message tappable. The span starts at the
     * first character that equals the number's first character and ends at the last character that
     * equals its last character. For the message "Call ABC today" and the number "ABC", 'A' is
     * found at 5 and 'C' at 7. Returns null when the fragment is detached.
     */
    private fun buildBlockedAccountMessage(): SpannableString? {
        val phoneNumber = getString(R.string.zelle_phone_number)
        val blockedMessage = getString(R.string.zelle_blocked_account_message)

        var startIndex = -1
        for (i in blockedMessage.indices) {
            if (blockedMessage[i] == phoneNumber.first()) {
                startIndex = i
                break
            }
        }
        var endIndex = -1
        for (i in blockedMessage.length - 1 downTo 0) {
            if (blockedMessage[i] == phoneNumber.last()) {
                endIndex = i
                break
            }
        }
        // Moves the end one past the matched character so the span includes it; in the example the
        // range becomes 5 to 8.
        endIndex += 1
        val context = getContext() ?: return null
        // Tapping the span runs goToMakePhoneCall with the same number resource that was searched
        // for.
        return clickableSpan(blockedMessage, false, HtmlUtils.resolveColorInt(context, com.dralevan.R.attr.textColorLink), startIndex, endIndex, ::goToMakePhoneCall)
    }

    private fun goToMakePhoneCall() {
        challengeView.callAllyFrom(activity, getString(R.string.zelle_phone_number))
    }

    private fun bindButtons() {
        requireView().findViewById<Button>(R.id.button_rtp_two_factor_phone_text_me).setOnClickListener { sendTextToPhone(it) }
        requireView().findViewById<Button>(R.id.button_rtp_two_factor_cancel).setOnClickListener { onCancelClicked(it) }
        requireView().findViewById<Button>(R.id.button_rtp_two_factor_phone_call_me).setOnClickListener { requestVoiceCall(it) }
    }

    /**
     * Only the type string differs from requestVoiceCall; both send the stored number and the
     * three argument values.
     */
    private fun sendTextToPhone(view: View) {
        val accountId = arguments?.getString("accountId")
        val speed = arguments?.getString("speed")
        val referenceId = arguments?.getString("referenceId")

        presenter.sendOtp(accountId,speed,referenceId,selectedPhone, getString(R.string.rtp_string_text), "send")
    }

    private fun onCancelClicked(view: View) {
        presenter.onCancelConfirmation()
    }

    private fun requestVoiceCall(view: View) {
        val accountId = arguments?.getString("accountId")
        val speed = arguments?.getString("speed")
        val referenceId = arguments?.getString("referenceId")

        presenter.sendOtp(accountId,speed,referenceId,selectedPhone, getString(R.string.rtp_string_voice), "send")
    }

    /**
     * allowedAttempts can be null; it is passed on to RtpOtpFragment as received.
     */
    override fun onOtpSent(allowedAttempts: Int?) {
        val confirmation = arguments?.getParcelable<RequestConfirmation>("confirmation")
        val speed = arguments?.getString("speed")
        val referenceId = arguments?.getString("referenceId")
        val accountId = arguments?.getString("accountId")

        challengeView.addFragment(RtpOtpFragment.newInstance(confirmation, speed, referenceId, accountId, selectedPhone, allowedAttempts), true)
    }

    override fun showOtpError() {
        challengeView.showError(ServiceError.genericError(), null)
    }

    /**
     * Always returns true, so back never pops this screen here; it goes through the presenter to
     * the cancel confirmation.
     */
    override fun onBackPressed(): Boolean {
        presenter.onCancel()
        return true
    }

    override fun showPhoneError() {
        // Reused for a failed request and for a reply with no attempts left, so both show the
        // limit-exceeded title and message.
        challengeView.showError(ServiceError("",getString(R.string.limit_exceed_message_phone),getString(R.string.limit_exceed_title),false,true), null)
    }

    override fun getTitle() = getString(R.string.rtp_landing_2fa_title)

    override fun showCancelConfirmation() {
        challengeView.showConfirmOnUi(
                getString(R.string.zelle_cancel_identity_confirmation_title),
                getString(R.string.zelle_cancel_identity_confirmation_message),
                getString(R.string.zelle_cancel_identity_confirmation_cancel),
                getString(R.string.zelle_cancel_identity_confirmation_continue),
                DialogInterface.OnClickListener(::onCancelConfirmed),
                null)
    }

    /**
     * When no settings intent is available, nothing happens.
     */
    override fun openPhoneSettings() {
        val settingsIntent = DeviceSettings.createSettingsIntent()
        if (settingsIntent != null) {
            startActivity(settingsIntent)
        }
    }

    override fun showAccessBlockedDialog() {
        // the context is null while the fragment is not attached
        val context = context
        if (context != null) {
            // Not cancelable, so the OK button is the only way to close it, and that button opens
            // phone settings.
            val dialog = AlertDialog.Builder(context)
                    .setTitle(getString(com.dralevan.zelle.R.string.zelle_error_access_blocked_title))
                    .setMessage(buildBlockedAccountMessage())
                    .setCancelable(false)
                    .setPositiveButton(getString(com.dralevan.R.string.ok), DialogInterface.OnClickListener(::onOkClicked))
                    .show()

            // must add this to make links clickable
            dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    companion object Factory {
        /**
         * Writes the argument keys that onViewCreated, the send methods and onOtpSent read back,
         * so a renamed key must change on both sides.
         */
        fun newInstance(
                confirmation: RequestConfirmation?,
                speed: String?,
                referenceId: String?,
                accountId: String?,
                phoneList: ArrayList<String>?
        ): ZelleTwoFactorFragment {
            val args = Bundle().apply {
                putString("accountId", accountId)
                putString("speed", speed)
                putString("referenceId", referenceId)
                putStringArrayList("phone", phoneList)
                putParcelable("confirmation", confirmation)
            }

            return ZelleTwoFactorFragment().apply { arguments = args }
        }
    }
}
