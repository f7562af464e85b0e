/*
 * Fetches a token's status and turns the reply into one of three SummaryDialogView calls.
 * showMessage stores the token's name, type and id, shows progress and subscribes to fetchLimits.
 * Success and failure both hide progress first, then either show the other-institution dialog, the
 * notice, or an error text. dispose cancels the pending fetch.
 */
package app.summary.view

import android.content.Context
import app.enroll.model.ErrorCode2
import app.enroll.model.TokenType
import app.mapping.ZelleApiService
import app.token.TokenFiStatusResponse
import app.zelle.core.ZelleErrorParser
import com.dralevan.zelle.R
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

open class TokenInterruptPresenterImpl @Inject constructor(
    private val view: SummaryDialogView,
    private val interactor: ZelleApiService,
    private val zelleErrorMessageHelper: ZelleErrorParser,
    private val context: Context,
) : SummaryMessageView {

    /**
     * clear() cancels held subscriptions but leaves the composite usable for later calls.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set by showMessage and read by the callbacks, so these must come from a showMessage call.
     */
    private lateinit var tokenName: String
    private lateinit var tokenType: String
    private lateinit var tokenId: String

    override fun showMessage(tokenName: String, tokenType: String, tokenId: String) {
        view.showProgressBar()
        this.tokenName = tokenName
        this.tokenType = tokenType
        this.tokenId = tokenId
        // The subscription is added to disposables so that dispose() can cancel it; the composite
        // still accepts later subscriptions.
        disposables.add(interactor.fetchLimits(tokenId, tokenType).subscribe(
            { tokenFiStatusResponse -> handleResponse(tokenFiStatusResponse) },
            { e -> handleError(e) }
        ))
    }

    override fun dispose() = disposables.clear()

    private fun handleResponse(response: TokenFiStatusResponse) {
        view.hideProgressBar()
        // Only status "0" counts as success; any other status shows the generic message.
        if (response.statusCode == "0") {
            // Only the first token detail decides between the dialog and the notice.
            if (response.tokenDetails[0].isTokenAtAnotherFi) {
                // A null fiName is passed on as an empty string.
                val fiName: String = response.tokenDetails[0].fiName ?: ""
                view.showDialog(tokenName, tokenId, tokenType, fiName)
            } else {
                view.showNotice(tokenName, tokenId, tokenType, false)
            }
        } else {
            view.showErrorMessage(zelleErrorMessageHelper.getGenericErrorMessage())
        }
    }

    private fun handleError(e: Throwable) {
        view.hideProgressBar()
        val errCode: String = zelleErrorMessageHelper.getErrorMessage(e)
        // USB_BUS_1034 has its own text only for email tokens; other codes and types use the
        // parser's message for the code.
        if ((errCode == ErrorCode2.USB_BUS_1034.name) && (tokenType == TokenType.EMAIL.value)) {
            view.showErrorMessage(context.getString(R.string.USB_BUS_1034_EMAIL))
        } else
            view.showErrorMessage(zelleErrorMessageHelper.getErrorMessageForCode(errCode))
    }
}
