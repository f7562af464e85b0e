package settings.mapping

import app.bank.data.ServiceError
import app.model.customer.ErrorBody

fun ErrorBody.wrapConfig(): ServiceException {
    return ServiceException(this)
}

/**
 * Copies only code, message and title into a fresh ErrorBody, so any other field on the source
 * error is dropped.
 */
fun ServiceError.wrapSettings(): ServiceException {
    val body = ErrorBody()
    body.setCode(this.code)
    body.setMessage(this.message)
    body.setTitle(this.title)
    return body.wrapConfig()
}

fun ErrorBody.createSettings(
    code: String? = getCode(),
    message: String? = getMessage(),
    title: String? = getTitle(),
    dismissible: Boolean = false
): ServiceError {
    // Always sets suppressFallback; the defaults copy the body's own code, message and title, and
    // dismissible defaults to false.
    return ServiceError(
        code = code,
        message = message,
        title = title,
        isDismissible = dismissible,
        suppressFallback = true,
    )
}
