package mapping

import app.bank.data.ServiceError
import app.model.customer.ErrorBody

/** The settings screens' error: the given error's code and flags with the screen's own message; the title only when showTitle. */
fun settingsError(error: ServiceError, message: String, title: String? = null, showTitle: Boolean = false): ServiceError =
    ServiceError(error.code, message, if (showTitle) title else null, error.isFatal, error.isDismissible)

fun settingsError(error: ErrorBody, message: String, title: String? = null, showTitle: Boolean = false): ServiceError =
    settingsError(error.toError(), message, title, showTitle)
