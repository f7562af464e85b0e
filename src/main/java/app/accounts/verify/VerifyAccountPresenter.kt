/*
 * Verifies an entered account number and routing number for the injected account, then saves them.
 * submitAccountDetails checks the last four digits and then starts verifyExternalAccount. On
 * success it calls onBack, which sends a PATCH through updateAccount and navigates to the account.
 * Failures are sorted by HTTP status into a verification screen, a hard-stop message or a generic
 * message. The injected account is shared state: it is overwritten with the entered numbers before
 * verification, and every later request reads it. getTitle and getSubtitle build the header text
 * from the same account.
 */
package app.accounts.verify

import android.content.Context
import com.dralevan.api.eav.remote.model.error.VerifyExternalAccountError
import com.dralevan.api.eav.remote.model.response.VerifyExternalAccountErrorResponse
import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.request.UpdateAccountRequest
import com.dralevan.velrerio.network.request.UpdateAccountRequestContent
import com.google.gson.Gson
import app.format.DateUtils2 as DateUtils
import account.eav.EavAccount
import eavmapping.mapToVerifyExternalAccountError
import java.net.HttpURLConnection
import javax.inject.Inject
import app.account.support.Logger
import app.util3.AccountMasker
import plaid.PlaidAggregationFlags
import retrofit2.HttpException
import app.extensions.addTo
import app.rx.SchedulerTransformers
import app.navigation.BoosterHelper
import app.navigation.VelreRioService
import account5.Account
import app.accounts.usecase.UpdateAccountsUseCase

class VerifyAccountPresenter @Inject constructor(
    private val view: SummaryPresenter,
    private val context: Context,
    private val rxSchedulers: SchedulerTransformers,
    private val account: Account,
    private val interactor: VelreRioService,
    isPlaidAggregationEnabledUseCase: PlaidAggregationFlags,
    updateAccountsUseCase: UpdateAccountsUseCase
) : SummaryView {

    /**
     * Collects the subscriptions made in onBack and verifyExternalAccount through addTo.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun submitAccountDetails(accountNum: String, routingNum: String) {
        // The entered account number has to end with the same four digits as the account on file
        if (account.accountNumber.takeLast(4) != accountNum.takeLast(4)) {
            // A mismatch only notifies the view; the account is left unchanged. For example,
            // "987654321" on file against "11114321" entered compares "4321" with "4321" and
            // passes, while "4320" would land here.
            view.onResume2()
        } else {
            // The account is overwritten before the call, so both the verification request and the
            // later PATCH in onBack send the entered numbers.
            account.routingNumber = routingNum
            account.accountNumber = accountNum
            verifyExternalAccount(account)
        }
    }

    override fun getTitle(): String {
        // Example: a formatted balance followed by the as_of_date string with the date in MM/dd/yy
        // form. When balanceAggregationDate is null, only the balance part is returned.
        var title: String = BoosterHelper.formatAvailableBalance(
            context.resources,
            account.accountType,
            account.formattedBalance
        )

        account.balanceAggregationDate?.let { aggregationDate ->
            val dateString = DateUtils.formatDate(aggregationDate, "MM/dd/yy")
            title += " ${context.getString(R.string.as_of_date, dateString)}"
        }

        return title
    }

    override fun refresh() {
        // Nothing is reloaded here; refresh only shows the generic failure message.
        showError(getGenericFailureMessage())
    }

    override fun onBack() {
        // The body reads the account's current fields, which hold the numbers set in
        // submitAccountDetails.
        val requestBody =
            UpdateAccountRequestContent(
                account.stkId,
                account.id,
                account.accountNumber,
                account.routingNumber
            )
        // The transformer moves the callbacks to the main thread, where the success path navigates
        // and the failure path updates the view.
        interactor.updateAccount(UpdateAccountRequest(requestBody))
            .onTerminateDetach()
            .compose(rxSchedulers.getIoToMainTransformerSingle())
            .subscribe({ onUpdateAccountSuccess() }, { onUpdateAccountFailure(it) })
            .addTo(disposables)
    }

    override fun getSubtitle(): String {
        val accountName =
            if (accountNotNicknamed(account))
                // isBlank treats a nickname of only spaces as missing, so the bank name is shown
                // instead.
                account.bankName
            else
                account.nickname

        // The name and the masked number are joined with a single space.
        return "$accountName ${AccountMasker.maskAccountNumber(account.accountNumber)}"
    }

    private fun onUpdateAccountSuccess() {
        view.navigateTo(account)
    }

    // A successful verification is followed by saving the account details
    private fun verifyExternalAccountSuccess() {
        onBack()
    }


    private fun onUpdateAccountFailure(throwable: Throwable) {
        // The failure is logged, and the user sees the same generic message as for other failures.
        Logger.error(this, "toolkit-accounts PATCH call failed (i.e. BoostersApi::updateAccount()): ${throwable.message}" )

        showError(getGenericFailureMessage())
    }

    private fun openVerificationScreen(
        account: Account,
        error: VerifyExternalAccountError
    ) {
        // Merges the bank and number details from the account with the reference ids and
        // verification-method flags from the error response.
        val eavAccount = EavAccount(
            accountRef = error.externalAccountRef,
            referenceId = error.referenceId,
            bankName = account.bankName,
            accountNumber = account.accountNumber,
            routingNumber = account.routingNumber,
            accountType = account.accountType.value,
            onlineVerifyEnabled = error.onlineVerifyEnabled,
            trialDepositVerifyEnabled = error.trialDepositVerifyEnabled
        )
        view.showDetails(eavAccount)
    }


    private fun verifyExternalAccount(account: Account) {
        view.showProgressBar()

        interactor.verifyExternalAccount(account, "")
            .onTerminateDetach()
            .subscribe({ verifyExternalAccountSuccess() }) { verifyExternalAccountFailed(account, it) }
            .addTo(disposables)
    }

    private fun verifyExternalAccountFailed(
        account: Account,
        error: Throwable
    ) {
        // Any error that is not an HttpException, such as a connection failure, gets the generic
        // message.
        when {
            error is HttpException -> {
                when (error.code()) {
                    // The error body lists which verification methods are available
                    HttpURLConnection.HTTP_PRECON_FAILED -> {
                        // A 412 error body is parsed with Gson into the response type and then
                        // mapped to a VerifyExternalAccountError.
                        val response =
                            Gson().fromJson(error.response()?.errorBody()?.string(), VerifyExternalAccountErrorResponse::class.java)
                        val verifyError = mapToVerifyExternalAccountError(response)
                        // Online verification is checked first. Both enabled flags lead to the
                        // same screen, and if neither flag is set the generic message is shown.
                        when {
                            verifyError.onlineVerifyEnabled -> openVerificationScreen(
                                account,
                                verifyError
                            )

                            verifyError.trialDepositVerifyEnabled -> openVerificationScreen(account,
                                verifyError
                            )

                            else -> {
                                showError(getGenericFailureMessage())
                            }
                        }
                    }

                    HttpURLConnection.HTTP_NOT_ACCEPTABLE -> {
                        // A 406 status gives the hard-stop message, which names the account.
                        showError(getHardStopErrorMessage(account))
                    }

                    else -> {
                        showError(getGenericFailureMessage())
                    }
                }
            }
            else -> {
                showError(getGenericFailureMessage())
            }
        }

        // Reached after every branch, including the ones that open the verification screen, which
        // do not hide the progress bar themselves.
        view.hideProgressBar()
    }

    private fun showError(errorMessage: String) {
        view.hideProgressBar()
        // The error text is handed to the view through onSelect.
        view.onSelect(errorMessage)
    }



    private fun getGenericFailureMessage(): String {
        return context.getString(R.string.select_accounts_generic_verification_failure_message)
    }

    private fun accountNotNicknamed(account: Account): Boolean {
        return account.nickname.isBlank()
    }


    private fun getHardStopErrorMessage(account: Account): String {
        // This check uses isNotEmpty, while accountNotNicknamed uses isBlank. So a nickname of
        // only spaces appears in this message, but the subtitle shows the bank name instead.
        val name = if (account.nickname.isNotEmpty()) account.nickname else account.bankName
        return context.getString(
            R.string.select_accounts_hard_stop_error_message,
            name
        )
    }
}
