/*
 * Sends a check order for an account and turns any error into a ServiceException. It returns
 * normally only when the call succeeds and the body carries no error.
 */
package orderchecks

import app.bank.data.ServiceException
import app.checks.OrderChecksApi
import app.model.customer.ErrorBody
import com.dralevan.MobileBanking.accounts.manage.checks.network.model.OrderSubmitErrorsResponse
import com.google.gson.Gson
import javax.inject.Inject

/** Submits a check order; a failed answer throws a ServiceException carrying its first error. */
class SubmitOrderCheckInteractor @Inject constructor(private val api: OrderChecksApi) {
    suspend fun submitOrderCheck(accountId: String) {
        val response = api.submitOrderChecks(accountId)
        // On failure, the error body is read as JSON. JSON that cannot be read yields null rather
        // than throwing, so the default error is thrown instead.
        val body = if (response.isSuccessful) response.body()
        else response.errorBody()?.string()?.let { runCatching { Gson().fromJson(it, OrderSubmitErrorsResponse::class.java) }.getOrNull() }
        val error = body?.error
        // Thrown even on a successful HTTP status if the body carries an error.
        if (error != null) throw ServiceException(error.toError())
        if (!response.isSuccessful) throw ServiceException(ErrorBody.getDefaultError())
    }
}
