/*
 * Validates and submits a Zelle token (phone number or email) and turns the results into calls on
 * WealthListView. showTransferDetails stores the token type and value, then calls
 * fetchRecipientInfo. The response goes to handleAddTokenResponse and failures go to
 * handleAddTokenError; both hide the progress bar first. A phone response with no verified phone
 * type starts a second lookup through fetchSchedule, whose tokens are matched against the stored
 * tokenName. All subscriptions go into one CompositeDisposable, which detach clears.
 */
package app.wealth.presentation

import app.account.support.Logger
import android.content.Context
import android.content.res.Resources
import app.enroll.model.ErrorCode2
import app.enroll.model.Token
import app.enroll.model.TokenType
import app.format.TextFormatUtils
import app.mapping.SessionState
import app.mapping.ZelleApiService
import app.token.AddTokenResponse
import app.zelle.core.ZelleErrorParser
import app.zelle.core.ZelleTextUtils
import com.dralevan.zelle.R
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject

open class TokenAddPresenter @Inject constructor(
    private val context: Context,
    private val view: WealthListView,
    private val interactor: ZelleApiService,
    private val cache: SessionState,
    private val resources: Resources,
    private val zelleErrorMessageHelper: ZelleErrorParser
) : WealthView {

    /**
     * Both are set by showTransferDetails before the request is made and are read by the response
     * and error handlers; reading either before that throws UninitializedPropertyAccessException.
     */
    lateinit var tokenType: String
    lateinit var tokenName: String
    private val disposables = CompositeDisposable()

    private fun handleAddTokenResponse(response: AddTokenResponse) {
        view.hideProgressBar()
        when {
            // Any status code other than the string "0" is shown as an error with the server's
            // statusDescription, whatever the token type.
            response.statusCode != "0" -> {
                view.showError(response.statusDescription)
            }
            tokenType == TokenType.PHONE.value -> {
                val phoneType = response.verifiedPhoneType
                when {
                    // With no verified phone type, the token list for the session's ceUserId is
                    // fetched. If there is no session or no ceUserId, nothing further is shown
                    // after the progress bar is hidden.
                    phoneType.isNullOrBlank() -> {
                        cache.session?.ceUserId?.let { customerId ->
                            disposables.add(interactor.fetchSchedule(customerId).subscribe(
                                { tokens ->
                                    showMatchingTokenValue(tokens)
                                },
                                ::onLookupError
                            ))
                        }
                    }
                    phoneType == "Mobile" -> {
                        view.showTitle(response.tokenId)
                    }
                    else -> {
                        view.showLoadingIndicator()
                    }
                }
            }
            else -> {
                view.showTitle(response.tokenId)
            }
        }
    }

    private fun onLookupError(throwable: Throwable) {
        Logger.e(TokenAddPresenter::class.java.simpleName, throwable.message)
        view.hideProgressBar()
        view.showGenericError()
    }

    /**
     * Compares each token's value, passed through stripNonDigits, to tokenName, which
     * showTransferDetails passed through the same call for phone tokens. The first match with a
     * non-empty displayValue becomes the title; no match, or an empty displayValue, shows the
     * loading indicator.
     */
    private fun showMatchingTokenValue(tokens: List<Token>) {
        val match =
            tokens.firstOrNull { ZelleTextUtils.stripNonDigits(it.tokenValue) == tokenName }
        if (match != null) {
            val maskedTokenValue = match.displayValue
            if (maskedTokenValue.isNotEmpty()) {
                view.showTitle(maskedTokenValue)
                return
            }
            view.showLoadingIndicator()
        } else {
            view.showLoadingIndicator()
        }
    }

    private fun handleAddTokenError(error: Throwable) {
        view.hideProgressBar()
        val tokenVal = if (tokenType == TokenType.EMAIL.value)
            context.getString(R.string.email_address_label)
        else context.getString(R.string.enroll_mobile_number)
        // The lowercased label (email or mobile number) is inserted into the format strings for
        // USB_BUS_653 and USB_BUS_700.
        val tokenTypeValue = tokenVal.lowercase(Locale.getDefault())

        val errorCode = zelleErrorMessageHelper.getErrorMessage(error)
        when {
            errorCode == ErrorCode2.USB_BUS_653.name -> {
                val errorTitle = context.getString(R.string.something_wrong)
                val errorMsg = context.getString(R.string.token_alreay_in_use, tokenTypeValue)
                view.showMessage(errorTitle, errorMsg)
            }
            errorCode == ErrorCode2.USB_BUS_700.name -> {
                val errorTitle = context.getString(R.string.something_wrong)
                val errorMsg = context.getString(R.string.USB_BUS_700, tokenTypeValue)
                view.showMessage(errorTitle, errorMsg)
            }
            // USB_BUS_657 gets its own message only for email tokens; for phone tokens it falls
            // through to the per-code message.
            errorCode == ErrorCode2.USB_BUS_657.name && tokenType == TokenType.EMAIL.value -> {
                view.showError(resources.getString(R.string.USB_657_EMAIL))
            }
            else -> {
                view.showError(zelleErrorMessageHelper.getErrorMessageForCode(errorCode))
            }
        }
    }

    override fun showTransferDetails(token: String, type: String, blackBox: String) {
        view.showProgressBar()
        this.tokenType = type
        // Phone tokens are stored after stripNonDigits so that the later comparison in
        // showMatchingTokenValue applies the same transformation to both sides.
        tokenName = if (type == TokenType.PHONE.value) ZelleTextUtils.stripNonDigits(token) else token
        val tokenData = interactor.fetchRecipientInfo(
            tokenName, type, blackBox
        ).subscribe(::handleAddTokenResponse, ::handleAddTokenError)
        (disposables.add(tokenData))
    }

    override fun showConfirmation(value: String, type: String, context: Context) {
        // An empty string marks a valid value. Any type containing the phone value is checked with
        // isPhoneNumber; all other types are checked with isValidEmail.
        val errorMsg = when {
            type.contains(TokenType.PHONE.value) -> {
                if (TextFormatUtils.isPhoneNumber(value)) {
                    ""
                } else {
                    resources.getString(R.string.zelle_enter_valid_token, type)
                }
            }
            else -> {
                if (TextFormatUtils.isValidEmail(value)) {
                    ""
                } else {
                    resources.getString(R.string.zelle_enter_valid_token, type)
                }
            }
        }

        if (errorMsg != null) {
            // A valid value still calls showError with the empty string and then setLoading(true);
            // an invalid value shows the message and calls setLoading(false).
            if (errorMsg.isEmpty()) {
                view.showError(errorMsg)
                view.setLoading(true)
            } else {
                view.showError(errorMsg)
                view.setLoading(false)
            }
        }
    }

    override fun detach() {
        // clear disposes the current subscriptions but leaves the container usable, so a later
        // showTransferDetails can add new ones.
        disposables.clear()
    }
}
