/*
 * Displays and drives the verification screen for one email or phone token: it reads the token's
 * id, type, display value and resend state from the fragment arguments, then sets up the header,
 * attempt count and delete button. It then hands the selected token, attempt count and expiry flag
 * to the presenter. The presenter is reached through the overridden OtpValidationView methods,
 * which switch the layout between verified, expired, invalid, never-verified and not-verified
 * states. Click handlers record analytics and ask the presenter to send a code or delete the
 * token. A returned code response opens VerifyCodeFragment, and a successful delete pops back. The
 * lateinit fields are filled in onCreate and must be set before any of these methods run.
 */
package app.zelle.verification

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.core.content.ContextCompat
import app.assets.NavigationHelper
import app.assets.showToast
import app.assets.DialogUtils
import app.enroll.model.AccountSelectViewModel
import app.enroll.model.Token
import app.enroll.model.TokenType
import app.enroll.model.ValidationType
import app.extensions.fromHtml2
import app.zelle.core.ZelleTextUtils
import app.mapping.SessionState
import app.token.OtpResponse
import app.token.StatusResponse
import app.tracking2.AnalyticsTracker
import analytics.AnalyticsEvent
import app.zelle.databinding.OtpValidationBinding
import auth.ui.TokenFlowFragment
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.zelle.R
import java.util.Locale
import javax.inject.Inject

/**
 * Implements OtpValidationView, so the presenter injected below can apply screen states through
 * the overrides in this class.
 */
class OtpValidationFragment : TokenFlowFragment(),
    OtpValidationView {
    private val binding: OtpValidationBinding by viewBinding { fragment ->
        OtpValidationBinding.inflate(fragment.layoutInflater)
    }
    /**
     * Shown in the header and in toasts, and passed on to VerifyCodeFragment; this and the next
     * two fields are filled only from arguments in onCreate.
     */
    private lateinit var emailPhoneToken: String
    private lateinit var tokenId: String
    private lateinit var tokenType: String
    /**
     * Never set from arguments; only the text, call and email click handlers assign it, so
     * resolveNavigationGetCode relies on one of them having run first.
     */
    private lateinit var validationType: String
    private var isResend = false
    /**
     * Defaults to -1 from newInstance, meaning no count is known; every attempts label is guarded
     * by a check that the value is >= 0, so -1 leaves the label untouched.
     */
    private var remainingResentAttempts = 0
    private var isExpired = false

    @Inject
    lateinit var presenter: TokenPresenterContract

    @Inject
    lateinit var cache: SessionState

    private val viewModel: AccountSelectViewModel by activityViewModels()
    /**
     * Snapshot of the activity-scoped selected token, taken in onViewCreated; its payment and
     * request counts feed the pending activity text, and null counts as zero.
     */
    private var tokenStatus: Token? = null

    /**
     * The title and the noun in the message depend on the token type, and the noun is lowercased
     * with the default locale. Only the positive button records analytics and calls
     * presenter.deleteToken, whose result comes back through resolveDeleteTokenSuccess. Both
     * button colors stay null when the fragment has no activity.
     */
    private fun showDeleteDialog() {
        val title =
            if (tokenType == TokenType.EMAIL.value) getString(R.string.profile_delete_email) else getString(R.string.profile_delete_phone)
        val message = getString(
            R.string.profile_delete_detail,
            (if (tokenType == TokenType.EMAIL.value) getString(R.string.email_address_label) else getString(
                R.string.enroll_mobile_number
            )).lowercase(Locale.getDefault())
        )
        DialogUtils.showAlertDialog(activity,
            title = title,
            message = message,
            positiveButtonText = getString(R.string.delete),
            negativeButtonText = getString(R.string.cancel),
            onPositiveButtonClick = {
                val emailType =
                    if (tokenType == TokenType.EMAIL.value) "Delete Email Address" else "Delete"
                AnalyticsTracker.getInstance().trackActionOnPage(
                    verifyTitle(), screenName(), "", emailType
                )
                presenter.deleteToken(tokenId, tokenType)
            },
            onNegativeButtonClick = { },
            positiveButtonTextColor = activity?.let {
                ContextCompat.getColor(
                    it,
                    R.color.error
                )
            },
            negativeButtonTextColor = activity?.let {
                ContextCompat.getColor(
                    it,
                    R.color.blue_suede_shoes
                )
            })
    }

    private fun verifyTitle(): String {
        return (if (tokenType == TokenType.EMAIL.value) "Verify Email" else "Verify phone")
    }

    /**
     * The analytics screen label depends on whether the session is in its first run, which is
     * enrollment as opposed to profile editing.
     */
    private fun screenName(): String {
        return (if (cache.isFirstRun()) "Zelle Enrollment" else "Zelle Profile")
    }

    private var onDeleteClick = { view : View ->
        showDeleteDialog()
    }
    /**
     * Sends a code by text. tokenId goes to the presenter both as an Int and as the original
     * string, so a non-numeric id throws NumberFormatException from toInt.
     */
    private var onTextMeClick = { view : View ->
        AnalyticsTracker.getInstance().trackActionOnPage(verifyTitle(), screenName(), "", "Text Me")
        validationType = ValidationType.TEXT.value
        presenter.requestVerificationCode(
            tokenType,
            tokenId.toInt(),
            validationType,
            cache.getSession()?.ceUserId!!, tokenId
        )
    }
    /**
     * Same request as the text handler, but with the VOICE validation type, so the code is
     * delivered by call.
     */
    private var onCallMeClick = { view : View ->
        AnalyticsTracker.getInstance().trackActionOnPage(verifyTitle(), screenName(), "", "Call Me")
        validationType = ValidationType.VOICE.value
        presenter.requestVerificationCode(
            tokenType,
            tokenId.toInt(),
            validationType,
            cache.getSession()?.ceUserId!!, tokenId
        )
    }

    /**
     * The email path reuses the TEXT validation type. If there is no session or user id, the
     * request is skipped without any message.
     */
    private var onSendEmailClick: (View) -> Unit = { view : View ->
        AnalyticsTracker.getInstance().trackActionOnPage(verifyTitle(), screenName(), "", "Send Email")
        validationType = ValidationType.TEXT.value
        cache.getSession()?.ceUserId?.let {
            presenter.requestVerificationCode(
                tokenType,
                tokenId.toInt(),
                validationType,
                it,
                tokenId
            )
        }
    }

    private fun updateDeleteButtonText() {
        binding.deleteTokenButton.text = if (tokenType == TokenType.EMAIL.value)
            getString(R.string.profile_delete_email) else getString(R.string.profile_delete_phone)
    }

    /**
     * A Handler created on the calling thread posts the toast to that thread's message queue, so
     * it appears after the current UI work finishes.
     */
    fun postTitle(title: String) {
        Handler().post {
            showToast(title)
        }
    }

    /**
     * Picks a message from the token's pending counts. For example, 0 payments and 3 requests give
     * the plural request string for 3; 2 payments and 1 request give the combined summary; two
     * zeros give "".
     */
    private fun buildPendingActivityText(): String {
        val pendingPayments = tokenStatus?.paymentCount ?: 0
        val pendingRequests = tokenStatus?.requestCount ?: 0
        val text = when {
            pendingRequests > 0 && pendingPayments > 0 -> ZelleTextUtils.buildPendingSummary(
                resources,
                pendingPayments,
                pendingRequests
            )

            pendingRequests > 0 -> resources.getQuantityString(
                R.plurals.profile_expired_request,
                pendingRequests,
                pendingRequests
            )

            pendingPayments > 0 -> resources.getQuantityString(
                R.plurals.profile_expired_payment,
                pendingPayments,
                pendingPayments
            )

            else -> ""
        }

        // The counted text is returned as it was built. For example, 2 payments and 1 request
        // return the combined pending summary.
        return if (text.isNotEmpty())
            text
        else
            ""
    }

    /**
     * Refreshes the attempts label when a count is known. It then toasts the expiry message and
     * records the expired state. The delete button is shown only outside the first-run flow.
     */
    override fun setExpiredState() {
        binding.apply {
            if (remainingResentAttempts >= 0) {
                remainingAttemptsText.text =
                    resources.getQuantityString(
                        R.plurals.profile_remaining_attempts,
                        remainingResentAttempts,
                        remainingResentAttempts
                    ).fromHtml2()
            }
            postTitle(getString(R.string.verification_code_expired))
            AnalyticsTracker.getInstance().trackState("Verification Code Expired",
                screenName(), "")
            if (!cache.isFirstRun()) {
                deleteTokenButton.visibility = View.VISIBLE
                updateDeleteButtonText()
            }
        }
    }

    /**
     * Only the status code string "0" leaves the screen. Any other code keeps the user here
     * without feedback.
     */
    override fun resolveDeleteTokenSuccess(status: StatusResponse) {
        if (status.statusCode == "0"
        ) activity?.onBackPressed()
    }

    /**
     * Hides all ways to send a new code. The message names the token kind twice in lowercase, once
     * for each format argument of the string.
     */
    override fun setInvalidState() {
        binding.apply {
            verifyPhoneMessageText.text = getString(R.string.token_expired_detail,
                if (tokenType == TokenType.EMAIL.value) getString(R.string.zelle_email_address).lowercase(
                    Locale.getDefault()) else getString(
                    R.string.zelle_mobile_phone
                ).lowercase(Locale.getDefault()),
                if (tokenType == TokenType.EMAIL.value) getString(R.string.zelle_email_address).lowercase(
                    Locale.getDefault()) else getString(
                    R.string.zelle_mobile_phone
                ).lowercase(Locale.getDefault()))
            receiveLayout.visibility = View.GONE
            sendVerificationButton.visibility = View.GONE
            textMeButton.visibility = View.GONE
            if (!cache.isFirstRun()) deleteTokenButton.visibility = View.VISIBLE
        }
    }

    /**
     * The token flow is enabled only while the session is in its first run.
     */
    override fun isTokenFlowEnabled(): Boolean {
        return cache.isFirstRun()
    }

    /**
     * Tracks the error and shows its message
     * @param message error message to display
     */
    override fun showAnalyticsError(message: String) {
        AnalyticsTracker.getInstance().trackPageState(verifyTitle(),
            screenName(), "", AnalyticsTracker.getInstance()
                .buildParams(AnalyticsEvent.SYSTEM_ERROR, message))
        showError8(message)
    }

    /**
     * The phone type is matched case-insensitively here, while most other checks in this class use
     * exact equality. A phone gets both text and call buttons; an email gets only textMeButton,
     * wired to the email handler. The delete button is always shown in this state.
     */
    override fun setVerifiedState() {
        binding.apply {
            AnalyticsTracker.getInstance().trackState(verifyTitle(), screenName(),"")
            if (tokenType.equals(
                    TokenType.PHONE.value, true)
            ) {
                verifyPhoneMessageText.text = getString(R.string.verify_body_phone)
                receiveLayout.visibility = View.VISIBLE
                textMeButton.visibility = View.VISIBLE
                sendVerificationButton.text = getString(R.string.call_me)
                textMeButton.text = getString(R.string.text_me)
                sendVerificationButton.isVisible = true
                textMeButton.setOnClickListener(onTextMeClick)
                sendVerificationButton.setOnClickListener(onCallMeClick)
            } else {
                sendVerificationButton.visibility = View.GONE
                verifyPhoneMessageText.text = getString(R.string.verify_body_email)
                textMeButton.setOnClickListener(onSendEmailClick)
            }
            deleteTokenButton.visibility = View.VISIBLE
            updateDeleteButtonText()
        }
    }

    /**
     * Passes the remaining resend count from the response, converted to Int, together with the
     * validationType set by the last send click.
     */
    override fun resolveNavigationGetCode(otpResponse: OtpResponse) {
        activity?.let {
            NavigationHelper.showFragment(
                it, VerifyCodeFragment.newInstance(
                emailPhoneToken,
                tokenId,
                tokenType,
                validationType,
                otpResponse.validationCodeStatus.remainingResentAttempts.toInt()
            ),true)
        }
    }

    /**
     * Hides the verification controls and shows the pending text only when there is some. The
     * delete button appears only when more than one cached pending request has pending payments.
     * For example, a count of 1 hides it and 2 shows it.
     */
    override fun setNeverVerifiedState() {
        binding.apply {
            postTitle(emailPhoneToken)
            headerText.text = getString(R.string.token_never_verified,
                if (tokenType == TokenType.EMAIL.value) getString(R.string.zelle_email_address).lowercase(
                    Locale.getDefault()) else getString(
                    R.string.enroll_mobile_number
                ).lowercase(Locale.getDefault()),
                if (tokenType == TokenType.EMAIL.value) getString(R.string.zelle_email_address).lowercase(
                    Locale.getDefault()) else getString(
                    R.string.enroll_mobile_number
                ).lowercase(Locale.getDefault()))
            val pendingText = buildPendingActivityText()
            if (pendingText.isNotEmpty()) {
                pendingActivityText.visibility = View.VISIBLE
                pendingActivityText.text = pendingText
            }
            verifyPhoneMessageText.visibility = View.GONE
            remainingAttemptsText.visibility = View.GONE
            textMeButton.visibility = View.GONE
            sendVerificationButton.visibility = View.GONE

            if (cache.getPendingRequests().count { it.hasPendingPayments } <= 1) {
                deleteTokenButton.visibility = View.GONE
            } else {
                deleteTokenButton.visibility = View.VISIBLE
            }

        }
    }

    /**
     * requireNotNull throws IllegalArgumentException if a string argument is missing. If there are
     * no arguments at all, the lateinit fields stay unset and later reads throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            emailPhoneToken = requireNotNull(it.getString("emailPhoneToken"))
            tokenId = requireNotNull(it.getString("tokenId"))
            tokenType = requireNotNull(it.getString("tokenType"))
            isResend = it.getBoolean("isResend")
            remainingResentAttempts = it.getInt("remainingResentAttempts")
            isExpired = it.getBoolean("isExpired")
        }

    }

    /**
     * The binding delegate inflates the layout with the fragment's own layoutInflater and no
     * parent, so the inflater and container passed in are not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                    savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * The presenter is detached while the view still exists, before super tears it down.
     */
    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    /**
     * tokenStatus is read before presenter.initState, which receives it. With isResend and 0
     * attempts left, all send controls are hidden. initState is called after the header, attempts
     * text and delete label are set, so any state method it triggers starts from these values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            tokenStatus = viewModel.selectedToken.value
            deleteTokenButton.setOnClickListener(onDeleteClick)

            headerText.text = getString(R.string.verify_receive_money, emailPhoneToken)
                .fromHtml2()

            if (isResend) {
                if (remainingResentAttempts >= 0) {
                    remainingAttemptsText.text =
                        resources.getQuantityString(
                            R.plurals.profile_remaining_attempts,
                            remainingResentAttempts,
                            remainingResentAttempts
                        ).fromHtml2()

                    if (remainingResentAttempts == 0) {
                        updateDeleteButtonText()
                        textMeButton.visibility = View.GONE
                        sendVerificationButton.visibility = View.GONE
                        receiveLayout.visibility = View.GONE
                    }
                }
            }

            if (isExpired) {
                updateDeleteButtonText()
            }
            presenter.initState(tokenStatus, remainingResentAttempts, isExpired)
        }
        super.onViewCreated(view, savedInstanceState)
    }
    /**
     * Rewrites the attempts label from the stored count; a negative count leaves the label as it
     * is.
     */
    override fun setRemainingAttempts() {
        if (remainingResentAttempts >= 0) {
            binding.remainingAttemptsText.text =
                resources.getQuantityString(
                    R.plurals.profile_remaining_attempts,
                    remainingResentAttempts,
                    remainingResentAttempts
                ).fromHtml2()
        }
    }

    /**
     * Puts back the normal body text for the token type in place of an error message.
     */
    override fun hideErrorMessage() {
        binding.verifyPhoneMessageText.text = getString(
            if (tokenType.equals(TokenType.PHONE.value, true)) R.string.verify_body_phone else R.string.verify_body_email
        )
    }

    /**
     * Each of these four overrides maps a presenter outcome onto an existing state method: locked
     * out becomes invalid, not sent and success become verified, and attempts left becomes
     * expired.
     */
    override fun showLockedOut() = setInvalidState()

    override fun showTokenNotSent() = setVerifiedState()

    override fun showVerificationSuccess() = setVerifiedState()

    override fun showVerificationAttemptsLeft() = setExpiredState()

    /**
     * Same tracking and display as showAnalyticsError, but for errors from requests.
     */
    override fun showRequestError(errorMessage: String) {
        AnalyticsTracker.getInstance().trackPageState(verifyTitle(),
            screenName(), "", AnalyticsTracker.getInstance()
                .buildParams(AnalyticsEvent.SYSTEM_ERROR, errorMessage))
        showError8(errorMessage)
    }

    /**
     * Like the never-verified state, but the noun is the mobile phone label. The pending text is
     * shown only when either count on the token is above zero.
     */
    override fun setNotVerifiedState() {
        binding.apply {
            postTitle(emailPhoneToken)
            headerText.text = getString(R.string.token_never_verified,
                if (tokenType == TokenType.EMAIL.value) getString(R.string.zelle_email_address).lowercase(
                    Locale.getDefault()) else getString(
                    R.string.zelle_mobile_phone
                ).lowercase(Locale.getDefault()),
                if (tokenType == TokenType.EMAIL.value) getString(R.string.zelle_email_address).lowercase(
                    Locale.getDefault()) else getString(
                    R.string.zelle_mobile_phone
                ).lowercase(Locale.getDefault()))

            remainingAttemptsText.isVisible = false
            textMeButton.visibility = View.GONE
            sendVerificationButton.visibility = View.GONE
            verifyPhoneMessageText.visibility = View.GONE
            updateDeleteButtonText()
            if (cache.getPendingRequests().count { it.hasPendingPayments } <= 1) {
                deleteTokenButton.visibility = View.GONE
            } else {
                deleteTokenButton.visibility = View.VISIBLE
            }

            // Elvis binds tighter than >, so each side reads as (count ?: 0) > 0.
            if (tokenStatus?.paymentCount ?: 0 > 0 || tokenStatus?.requestCount
                    ?: 0 > 0
            ) {
                pendingActivityText.visibility = View.VISIBLE
                pendingActivityText.text = buildPendingActivityText()
            }
        }
    }

    /**
     * An expired code takes priority. Otherwise, only an exact PHONE match gets the phone label,
     * and every other type gets the email label.
     */
    override val title: CharSequence get() {
        return if (isExpired) {
            getString(R.string.verification_code_expired)
        } else {
            if (tokenType == TokenType.PHONE.value) {
                getString(
                    R.string.verify_token,
                    getString(R.string.zelle_mobile_phone)
                )
            } else {
                getString(
                    R.string.verify_token,
                     getString(R.string.email_label)
                )
            }
        }
    }


    companion object {
        /**
         * Only the three strings are required. The defaults give a first visit that is not a
         * resend and not expired, with -1 standing for an unknown attempt count.
         */
        fun newInstance(
            emailPhoneToken: String, tokenId: String, tokenType: String,
            isResend: Boolean = false, remainingResentAttempts: Int = -1, isExpired: Boolean = false
        ) =
            OtpValidationFragment().apply {
                arguments = Bundle().apply {
                    putString("emailPhoneToken", emailPhoneToken)
                    putString("tokenId", tokenId)
                    putString("tokenType", tokenType)
                    putBoolean("isResend", isResend)
                    putInt("remainingResentAttempts", remainingResentAttempts)
                    putBoolean("isExpired", isExpired)
                }
            }

    }
}
