/*
 * Turns any Throwable into an ErrorModel of localized text for display. toErrorModel is the entry
 * point: an ApiErrorException is routed by the errorCode in its errorResponse to a fixed set of
 * string resources, and every other throwable gets the generic title and message. An API exception
 * whose code is not listed also gets the generic model. All text is read from the injected
 * Resources when the method is called.
 */
package app.errors

import android.content.res.Resources
import app.error2.ApiErrorException
import com.dralevan.velrerio.R

class ErrorMapper(private val resources: Resources) {

    private fun toErrorModelFromApi(exception: ApiErrorException): ErrorModel {
        // Codes must match exactly, including case. USB_BUS_125 and USB_BUS_129 produce identical
        // models. Cases that omit title or positiveButtonText leave those fields null through the
        // ErrorModel defaults.
        return when (exception.errorResponse.errorCode) {
            "USB_BUS_704" -> ErrorModel(
                title = resources.getString(R.string.error),
                message = resources.getString(R.string.booster_error_account_cannot_be_setup),
                positiveButtonText = resources.getString(R.string.ok)
            )
            "USB_BUS_042" -> ErrorModel(
                message = resources.getString(R.string.amount_exceeds_available_balance_error),
                positiveButtonText = resources.getString(R.string.ok)
            )
            "USB_BUS_125" -> ErrorModel(
                message = resources.getString(R.string.amount_exceeds_transfer_limit),
                positiveButtonText = resources.getString(R.string.ok)
            )
            "USB_BUS_129" -> ErrorModel(
                message = resources.getString(R.string.amount_exceeds_transfer_limit),
                positiveButtonText = resources.getString(R.string.ok)
            )
            "USB_COM_529" -> ErrorModel(
                title = resources.getString(R.string.error),
                message = resources.getString(R.string.bucket_name_validation),
                positiveButtonText = resources.getString(R.string.ok)
            )
            "USB_BUS_678" -> ErrorModel(
                title = resources.getString(R.string.error),
                message = resources.getString(R.string.stk_invalid_word_error_message)
            )
            else -> defaultErrorModel()
        }
    }

    private fun defaultErrorModel(): ErrorModel {
        // The positional arguments fill title and then message, so no button text is set here.
        return ErrorModel(
            resources.getString(R.string.generic_error_title),
            resources.getString(R.string.generic_error)
        )
    }

    fun toErrorModel(throwable: Throwable): ErrorModel {
        return when (throwable) {
            is ApiErrorException -> toErrorModelFromApi(throwable)
            else -> defaultErrorModel()
        }
    }
}
