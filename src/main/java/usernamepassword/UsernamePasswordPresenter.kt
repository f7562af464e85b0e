/*
 * Verifies a user's bank credentials for one account and turns the outcome into view actions.
 * verifyCredentials joins the username and password as "user:password", Base64-encodes them and
 * sends them with the account's fields through eavInteractor.updateProfile. Success finishes the
 * flow; an HTTP error is parsed for refs and routed by status code. setAccount must be called
 * before any other method, because the account field is lateinit and is shared with, and changed
 * for, the follow-up screens.
 */
package usernamepassword

import account.eav.EavAccount
import android.content.Context
import android.util.Base64
import com.dralevan.api.eav.remote.model.response.VerifyByRealTimeErrorResponse
import com.dralevan.eav.R
import com.google.gson.Gson
import com.google.gson.JsonParseException
import app.api2.EavInteractor
import io.reactivex.disposables.CompositeDisposable
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_NOT_ACCEPTABLE
import java.net.HttpURLConnection.HTTP_PRECON_FAILED
import retrofit2.HttpException
import provider.UserInfoProvider

class UsernamePasswordPresenter(
    private val view: UsernamePasswordView,
    private val context: Context,
    private val eavInteractor: EavInteractor,
    userInfoProvider: UserInfoProvider
) : UsernamePasswordPresenterContract {

    private lateinit var account: EavAccount
    private val disposables = CompositeDisposable()
    /**
     * Read once at construction; a null guid is later sent as an empty string.
     */
    private val customerGuid: String? = userInfoProvider.guidOrNull

    override fun setAccount(account: EavAccount) {
        this.account = account
    }

    override fun getBankName(): String {
        return account.bankName
    }

    override fun verifyCredentials(username: String, password: String) {
        view.showProgressBar()
        // For example, "ann" and "pw1" become "ann:pw1", which encodes to "YW5uOnB3MQ=="; NO_WRAP
        // keeps the encoded result on one line with no line breaks.
        val credentialsString = StringBuilder().append(username).append(":").append(password).toString()
        val encodedCredentialsString =
            Base64.encodeToString(credentialsString.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        val disposable = eavInteractor.updateProfile(customerGuid ?: "", account.accountNumber,
            account.routingNumber, account.accountType, account.accountRef,
            account.referenceId, encodedCredentialsString)
            .subscribe({ onVerifySuccess() }, { handleVerifyError(it) })
        disposables.add(disposable)
    }

    private fun onVerifySuccess() {
        view.hideProgressBar()
        finishFlow()
    }

    override fun onCredentialsChanged(username: String?, password: String?) {
        // Both fields must be non-null and non-empty; for example, "ann" with an empty password
        // gives false and disables submit.
        val submitButtonEnabled = isPasswordValid(password) && isUsernameValid(username)
        view.setSubmitEnabled(submitButtonEnabled)
    }

    private fun isPasswordValid(password: String?): Boolean {
        return !(password == null || password.isEmpty())
    }

    private fun isUsernameValid(username: String?): Boolean {
        return !(username == null || username.isEmpty())
    }

    private fun handleVerifyError(e: Throwable) {
        view.hideProgressBar()
        if (e is HttpException) {
            // A missing body gives null, and Gson returns null for null input, so errorResponse is
            // then null and no refs are copied.
            val errorBody = e.response()?.errorBody()?.string()
            val gson = Gson()
            val errorResponse: VerifyByRealTimeErrorResponse? = try {
                gson.fromJson(errorBody, VerifyByRealTimeErrorResponse::class.java)
            } catch (ex: JsonParseException) {
                null
            }
            // Refs from the error body are copied onto the shared account so the follow-up screens
            // carry them forward; a body without them leaves the account's own.
            errorResponse?.externalAccountRef?.let { account.accountRef = it }
            errorResponse?.referenceId?.let { account.referenceId = it }
            errorResponse?.runId?.let { account.runId = it }
            // Status 412 leads to challenge questions if the body lists any, else to account
            // details when trial deposit is enabled, else to a plain failure finish. Status 406
            // finishes with the error-page flag, 403 shows a dialog and keeps the screen open, and
            // any other code is a plain failure.
            when (e.code()) {
                HTTP_PRECON_FAILED -> {
                    // manual flow
                    if (!errorResponse?.challengeQuestions.isNullOrEmpty()) {
                        // Challenge question
                        view.navigateToChallengeQuestions(account, errorResponse!!.challengeQuestions)
                    } else {
                        // Trial Deposit
                        if (account.trialDepositVerifyEnabled) {
                            view.navigateToAccountDetails(account)
                        } else {
                            view.finishWithResult(false)
                        }
                    }
                }
                HTTP_NOT_ACCEPTABLE -> view.finishWithResult(true)
                HTTP_FORBIDDEN -> {
                    val title = context.getString(R.string.error_verifying_account_title)
                    // The message is formatted with the bank name of the account set earlier.
                    val message = context.getString(R.string.error_verifying_account_message, getBankName())
                    view.showErrorDialog(title, message)
                }
                else -> {
                    view.finishWithResult(false)
                }
            }
        } else {
            // Errors that are not HTTP errors, such as network failures, also end as a plain
            // failure with no error page.
            view.finishWithResult(false)
        }
    }

    private fun finishFlow() {
        view.finishWithSuccess()
    }
}
