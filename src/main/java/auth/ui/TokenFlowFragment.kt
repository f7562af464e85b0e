/*
 * Base fragment that turns a token's pending action into navigation to the matching screen.
 * handleToken derives a phone or email type string from the token and resolves the token's action.
 * It then opens the terms, code-sending, code-entry or account-selection screen through
 * NavigationHelper and returns the action the caller should treat as current. The private show
 * helpers navigate only while the fragment has an activity, but the public helpers pass activity
 * through as is.
 */
package auth.ui

import app.assets.NavigationHelper
import app.dialog2.LoadingView
import app.enroll.model.Token
import app.enroll.model.TokenAction
import app.enroll.model.TokenType
import app.enroll.model.ValidationType
import app.transfers.SelectAccountFragment
import app.zelle.core.ZelleTextUtils
import app.zelle.verification.OtpValidationFragment
import app.zelle.verification.VerifyCodeFragment
import com.dralevan.design.ui.base.InjectableFragment
import com.dralevan.zelle.R
import enrollment.existing.ExistingAccountFragment
import ui.zelle.terms.TermsConditionsFragment

abstract class TokenFlowFragment : InjectableFragment() {
    /**
     * Defaults to false and nothing in this class reads it, so subclasses and callers give it
     * meaning.
     */
    open fun isTokenFlowEnabled(): Boolean = false

    /**
     * Opens the screen for the token's next step and returns the resolved action.
     */
    fun handleToken(token: Token): TokenAction {
        // Phone tokens get the PHONE value and every other token gets the EMAIL value; the code
        // and account screens receive this string.
        val tokenType = if (token.isPhoneToken) TokenType.PHONE.value else TokenType.EMAIL.value
        val action = ZelleTextUtils.tokenAction(token)

        // Each branch opens at most one screen, and the returned action can differ from the
        // resolved one.
        when (action) {
            TokenAction.TCPA -> {
                showTcpa(token.displayValue, token.tokenId)
                return TokenAction.TCPA
            }

            TokenAction.OTP -> {
                showSendCode(token.displayValue, token.tokenId, tokenType)
                return TokenAction.OTP
            }

            TokenAction.OTP_ENTRY -> {
                showOtpEntry(
                    tokenName = token.displayValue,
                    tokenId = token.tokenId,
                    tokenType = tokenType,
                    validationType = ValidationType.TEXT.value,
                    attempts = token.remainingValidationAttempts
                )
                return TokenAction.OTP_ENTRY
            }

            // An expired code reopens the send screen in resend mode with the remaining resend
            // count and expired set, and the method reports it as OTP rather than OTP_EXPIRED.
            TokenAction.OTP_EXPIRED -> {
                showSendCode(
                    tokenName = token.displayValue,
                    tokenId = token.tokenId,
                    tokenType = tokenType,
                    isResend = true,
                    remainingResentAttempts = token.remainingResentAttempts,
                    isExpired = true
                )
                return TokenAction.OTP
            }

            // Opens no screen and only returns the action, so any follow-up such as showVerifyFi
            // is left to the caller.
            TokenAction.VERIFY_FI -> {
                return TokenAction.VERIFY_FI
            }

            else -> {
                showSelectAccountFragment(
                    tokenName = token.displayValue,
                    tokenId = token.tokenId,
                    tokenType = tokenType,
                    createLinkOnly = false,
                    accountId = token.autoDepositAccountId
                )

                return TokenAction.SELECT_ACCOUNT
            }
        }
    }

    /**
     * Shows a dialog with the generic error title and the given text, passing every remaining
     * showDialog argument as null or false.
     */
    fun showError8(errorMessage: String) {
        showDialog(
            resources.getString(R.string.generic_error_title),
            errorMessage,
            null, null, false, null, null, null, null
        )
    }

    /**
     * The argument order given to newInstance differs from this method's: the FI name goes second,
     * before tokenId.
     */
    fun showVerifyFi(tokenName: String, tokenId: String, tokenType: String, tokenFiName: String) {
        val fragment = ExistingAccountFragment.Companion.newInstance(tokenName, tokenFiName, tokenId, tokenType)
        NavigationHelper.navigate(
            activity,
            fragment,
            true
        )
    }

    /**
     * Opens code entry with the token's remaining validation attempts, and does nothing when the
     * fragment is not attached to an activity.
     */
    private fun showOtpEntry(tokenName: String, tokenId: String, tokenType: String, validationType: String, attempts: Int) {
        activity?.let {
            NavigationHelper.navigate(
                it,
                VerifyCodeFragment.newInstance(
                    tokenName,
                    tokenId,
                    tokenType,
                    validationType,
                    attempts
                ), true
            )
        }
    }

    /**
     * Serves both a first send, using the defaults, and the expired-code resend path, which sets
     * isResend and isExpired.
     */
    private fun showSendCode(
        tokenName: String,
        tokenId: String,
        tokenType: String,
        isResend: Boolean = false,
        remainingResentAttempts: Int = 0,
        isExpired: Boolean = false
    ) {
        activity?.let {
            NavigationHelper
                .navigate(
                    it, OtpValidationFragment.newInstance(
                        tokenName, tokenId, tokenType, isResend, remainingResentAttempts, isExpired
                    ), true
                )
        }
    }

    private fun showTcpa(tokenName: String, tokenId: String) {
        activity?.let {
            NavigationHelper
                .navigate(
                    it,
                    TermsConditionsFragment.Companion.newInstance(tokenName, tokenId),
                    true
                )
        }
    }

    /**
     * Public, unlike the other screen helpers apart from showVerifyFi, and it does not check
     * activity for null first; accountId defaults to an empty string.
     */
    fun showSelectAccountFragment(
        tokenName: String,
        tokenId: String,
        tokenType: String,
        createLinkOnly: Boolean,
        accountId: String = "",
        isUpdatePrimary: Boolean = false
    ) {
        NavigationHelper
            .navigate(
                activity, SelectAccountFragment.Companion.newInstance(
                    tokenName, tokenId, tokenType, createLinkOnly, accountId, isUpdatePrimary
                ), true
            )
    }
}
