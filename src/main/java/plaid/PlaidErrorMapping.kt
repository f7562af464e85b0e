/*
 * Turns the error list carried by a response into a typed Failure, or into null when there is
 * nothing to report.
 */
package plaid

import app.network.error.ServiceGenericError
import app.result.Failure
import com.dralevan.plaid.network.model.base.PlaidErrorResponse
import network.errors.ErrorsHolder

/**
 * Null entries are skipped, so errors [null, A, B] yields A. A null list or an all-null list
 * yields null.
 */
private fun ErrorsHolder.findFirstError(): PlaidErrorResponse? = errors?.filterNotNull()?.firstOrNull()

/**
 * A missing code, description or field list becomes empty through orEmpty, so ServiceGenericError
 * never receives nulls.
 */
fun <T> toApiResult(response: ErrorsHolder): Failure<T>? {
    return response.findFirstError()?.let { error ->
        Failure<T>(
            throwable = ServiceGenericError(
                errorCode = error.errorCode.orEmpty(),
                errorMessage = error.errorDescription.orEmpty(),
                errorFields = error.errorFields.orEmpty()
            )
        )
    }
}
