/*
 * Shows the screen where a user enters the security code sent to an email or phone token, and
 * passes that code to an injected presenter for checking. newInstance packs the token data into
 * the arguments bundle, and onCreate unpacks it into lateinit fields, which must happen before
 * onViewCreated reads tokenType and emailPhoneToken. onViewCreated wires the listeners: each text
 * edit and the IME Done action send the current code to presenter.onCodeChanged, and Verify sends
 * it to presenter.verifyToken. The presenter answers through the VerifyOtpView callbacks, which
 * show errors or dialogs or navigate to account selection, resend, token deletion or the result
 * screen.
 */
package app.zelle.verification

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.transfers.SelectAccountFragment
import analytics.AnalyticsEvent
import auth.ui.TokenFlowFragment
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.zelle.R
import app.zelle.databinding.VerifyCodeBinding as FragmentVerifyCodeBinding
import app.dialog2.LoadingView
import app.enroll.model.OwnershipValidationType
import app.enroll.model.TokenType
import enrollment.existing.ExistingAccountFragment
import app.assets.NavigationHelper
import app.mapping.SessionState
import app.token.TokenFiStatusResponse
import app.tracking2.AnalyticsTracker
import app.zelle.core.ZelleTextUtils
import javax.inject.Inject

class VerifyCodeFragment : TokenFlowFragment(), VerifyOtpView {
    /**
     * These keys are instance properties, but newInstance uses them inside apply on the new
     * fragment, so the writer and onCreate read the same strings.
     */
    private val emailPhoneTokenKey = "emailPhoneToken"
    private val tokenIdKey = "tokenId"
    private val tokenTypeKey = "tokenType"
    private val validationTypeKey = "validationType"
    private val remainingResentAttemptsKey = "remainingResentAttempts"

    private val binding by viewBinding { fragment ->
        FragmentVerifyCodeBinding.inflate(fragment.layoutInflater)
    }

    /**
     * Recomputed on each access, so analytics gets "Zelle Enrollment" while cache.isFirstRun is
     * true and "Zelle Profile" otherwise.
     */
    private val flowName: String
        get() = if (cache.isFirstRun) "Zelle Enrollment" else "Zelle Profile"
    private val pageName = "Enter Security Code"

    @Inject
    lateinit var cache: SessionState

    @Inject
    lateinit var presenter: VerifyOtpActions
    /**
     * Ignores the Editable it is given and rereads the field, so the presenter always gets the
     * full current code. It relies on tokenType being set in onCreate, because it is only attached
     * in onViewCreated.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {
            with(presenter) {
                onCodeChanged(binding.verificationEditText.text.toString(), tokenType, activity)
            }
        }
    }

    private lateinit var emailPhoneToken: String
    private lateinit var tokenId: String
    private lateinit var tokenType: String
    private lateinit var eventName: String
    private var remainingResentAttempts: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With null arguments the lateinit fields stay unset, and the first later read throws
        // UninitializedPropertyAccessException. A missing string makes requireNotNull throw
        // IllegalArgumentException.
        arguments?.run {
            emailPhoneToken = requireNotNull(getString(emailPhoneTokenKey))
            tokenId = requireNotNull(getString(tokenIdKey))
            tokenType = requireNotNull(getString(tokenTypeKey))
            // validationType must be present, but its value is not kept.
            requireNotNull(getString(validationTypeKey))
            // getInt yields 0 when the key is absent.
            remainingResentAttempts = getInt(remainingResentAttemptsKey)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    /**
     * The presenter is cleared before the view goes away, while binding is still usable.
     */
    override fun onDestroyView() {
        presenter.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AnalyticsTracker.getInstance().trackState(pageName, flowName, "")

        if (tokenType == TokenType.PHONE.value) {
            binding.verifyOtpTitleText.text = getString(R.string.send_verification_mobile)
        }

        with(binding) {
            verifyButton.setOnClickListener { onVerifyClicked() }
            resendCodeButton.setOnClickListener { onResendClicked() }
            tokenNameText.text = emailPhoneToken
            // A PHONE token type selects phone ownership validation. Any other type, not only
            // email, falls through to email validation.
            eventName = if (tokenType == TokenType.PHONE.value) {
                OwnershipValidationType.PHONE_OWNERSHIP_VALIDATION.value
            } else {
                OwnershipValidationType.EMAIL_OWNERSHIP_VALIDATION.value
            }
            verificationEditText.addTextChangedListener(textWatcher)
            verificationEditText.setOnEditorActionListener { _, actionId, _ ->
                onEditorAction(actionId)
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override val title: CharSequence get() = getString(R.string.security_code_enter)

    private fun onVerifyClicked() {
        verifyCode()
    }

    /**
     * Returning false lets the editor go on with its default handling of the action.
     */
    private fun onEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.verificationEditText.isCursorVisible = false
            presenter.onCodeChanged(
                binding.verificationEditText.text.toString(),
                tokenType,
                activity
            )
        }
        return false
    }

    private fun onResendClicked() {
        resendCode()
    }

    override fun navigateToAlternateVerify(message: String) {
        val fragment = SelectAccountFragment.newInstance(
            emailPhoneToken, tokenId,
            tokenType,
            false
        )
        NavigationHelper.navigate(activity, fragment, true)
    }

    override fun setVerifyButtonEnabled(enabled: Boolean) {
        binding.verifyButton.isEnabled = enabled
    }

    /**
     * Resending moves to OtpValidationFragment with the resend flag true and the same
     * remainingResentAttempts count, unchanged. Nothing happens if the fragment has no activity.
     */
    private fun resendCode() {
        AnalyticsTracker.getInstance().trackActionOnPage(pageName, flowName, "", "Resend Code")
        activity?.let {
            NavigationHelper.navigate(
                it,
                OtpValidationFragment.newInstance(
                    emailPhoneToken,
                    tokenId,
                    tokenType,
                    true,
                    remainingResentAttempts
                ), true
            )
        }
    }

    private fun verifyCode() {
        AnalyticsTracker.getInstance().trackActionOnPage(pageName, flowName, "", "Verify")
        // With no session or no ceUserId, the Verify action is still tracked but no request is
        // sent.
        val userId = cache.session?.ceUserId ?: return
        // tokenId is passed both as an Int and as the raw string. A non-numeric tokenId makes
        // toInt throw NumberFormatException.
        presenter.verifyToken(
            tokenType,
            tokenId.toInt(),
            eventName,
            binding.verificationEditText.text.toString(),
            userId,
            tokenId
        )
    }

    override fun showErrorMessage(errorMessage: String) {
        showError8(errorMessage)
    }

    /**
     * Records a SYSTEM_ERROR analytics event carrying the message before showing it inline under
     * the code field.
     */
    override fun showFieldError(errorMessage: String) {
        AnalyticsTracker.getInstance().trackPageState(
            pageName, flowName, "",
            AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.SYSTEM_ERROR, errorMessage)
        )
        binding.otpCodeLayout.error = errorMessage
    }

    override fun showErrorDialog(
        errorMessage: String,
        errorTitle: String,
        buttonOkTitle: String
    ) {
        // A single-button dialog: the second button title is empty and the dialog is not
        // cancelable.
        LoadingView.DialogDefaults.showDialog(
            this,
            errorTitle,
            errorMessage,
            buttonOkTitle,
            "",
            false,
            {
                // Posting defers the work to a later pass of the main loop, after the dialog
                // callback returns. Clearing the text fires textWatcher, so the presenter gets
                // onCodeChanged with "".
                Handler().post {
                    ZelleTextUtils.highlightInvalid(
                        binding.verificationEditText,
                        requireActivity()
                    )
                    binding.verificationEditText.setText("")
                    binding.otpCodeLayout.error = null
                }
            },
            { },
            null, null, 0, null
        )
    }

    override fun showTokenErrorDialog(
        errorMessage: String,
        errorTitle: String,
        updateTokenButton: String,
        closeButton: String
    ) {
        // The keyboard is hidden first so it does not cover the dialog.
        NavigationHelper.hideKeyboard(activity, binding.verificationEditText)
        LoadingView.DialogDefaults.showDialog(
            this,
            errorTitle,
            errorMessage,
            closeButton,
            updateTokenButton,
            false,
            {
                Handler().post {
                    // Goes back from this screen, then removes any inline error left on the field.
                    activity?.onBackPressed()
                    binding.otpCodeLayout.error = null
                }
            },
            {
                // Deleting the token is offered only outside the enrollment flow. While
                // cache.isFirstRun is true, this button does nothing.
                if (!cache.isFirstRun) {
                    activity?.let {
                        NavigationHelper.navigate(
                            it, DeleteTokenFragment.newInstance(
                                tokenType,
                                tokenId,
                                emailPhoneToken,
                                false
                            ), true
                        )
                    }
                }
            },
            null, null, 0, null
        )
    }

    override fun isEnrollmentFlow(): Boolean = cache.isFirstRun

    override fun openResultScreen(response: TokenFiStatusResponse) {
        // Only the first tokenDetails entry is used, and an empty list throws
        // IndexOutOfBoundsException. A null fiName becomes an empty string.
        val fiName = response.tokenDetails[0].fiName ?: ""
        val fragment = ExistingAccountFragment.newInstance(
            emailPhoneToken, fiName,
            tokenId, tokenType
        )
        // Unlike the other navigations here, this one passes false as the last argument.
        NavigationHelper.navigate(activity, fragment, false)
    }

    companion object {
        /**
         * Every value goes into the arguments bundle rather than into fields, which is where
         * onCreate reads it back.
         */
        fun newInstance(
            token: String,
            tokenId: String,
            tokenType: String,
            validationType: String,
            remainingResentAttempts: Int
        ) =
            VerifyCodeFragment().apply {
                arguments = Bundle().apply {
                    putString(emailPhoneTokenKey, token)
                    putString(tokenIdKey, tokenId)
                    putString(tokenTypeKey, tokenType)
                    putString(
                        validationTypeKey,
                        validationType
                    )
                    putInt(remainingResentAttemptsKey, remainingResentAttempts)
                }
            }
    }
}
