/*
 * Converts between ErrorBody and ServiceError and wraps either one as a ServiceException.
 */
package settings.mapping

import app.bank.data.ServiceError
import app.bank.data.ServiceException
import app.model.customer.ErrorBody

fun ErrorBody.wrapConfig(): ServiceException {
    return ServiceException(toError())
}

fun ServiceError.wrapSettings(): ServiceException {
    val body = ErrorBody()
    body.setErrorCode(this.code)
    body.setErrorDescription(this.message)
    // The error's title is stored in the body's error field, and createSettings reads it back as
    // the title.
    body.setErrorField(this.title)
    return body.wrapConfig()
}

fun ErrorBody.createSettings(
    code: String? = getErrorCode(),
    message: String? = getErrorDescription(),
    title: String? = getErrorField(),
    dismissible: Boolean = false
): ServiceError {
    // The fourth argument is always false here, and every result has fallback suppressed.
    return ServiceError(code, message, title, false, dismissible).apply { isSuppressFallback = true }
}
