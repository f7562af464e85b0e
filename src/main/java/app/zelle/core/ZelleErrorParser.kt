/*
 * Turns failed network calls into error codes and display strings. For a Retrofit HttpException,
 * the error body is read once and parsed by a lenient Gson that fills only @Expose fields.
 * parseErrorBody parses it into CreateSplitInvoicesResponse and returns null on failure;
 * getErrorMessage parses it into ErrorResponse and falls back to a generic response. A status code
 * obtained this way can be passed to getErrorMessageForCode, which turns known ErrorCode2 names
 * into text from string resources of the same name. Read and parse failures are logged under the
 * class's simple name.
 */
package app.zelle.core

import android.content.Context
import app.account.support.Logger
import app.enroll.model.ErrorCode2
import app.payments.model.ErrorResponse
import app.token.CreateSplitInvoicesResponse
import com.dralevan.zelle.R
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException

class ZelleErrorParser @Inject constructor(private val context: Context) {
    companion object {
        private val logTag = ZelleErrorParser::class.java.simpleName
    }

    /**
     * Fallback that carries ErrorCode2.GENERIC_ERROR.name as its status code, so callers of
     * getErrorMessage get "GENERIC_ERROR" whenever nothing better could be parsed.
     */
    private fun genericErrorResponse(): ErrorResponse {
        return ErrorResponse(ErrorCode2.GENERIC_ERROR.name, "Failed to parse error code")
    }

    fun parseErrorBody(error: Throwable): CreateSplitInvoicesResponse? {
        // Non-HTTP errors, and HTTP errors with no response or no error body, skip parsing and
        // return null.
        return (error as? HttpException)
            ?.response()?.errorBody()
            ?.let {
                try {
                    val gson = GsonBuilder()
                        .setLenient()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create()
                    // string() consumes the body, so this body cannot be parsed a second time.
                    gson.fromJson(it.string(), CreateSplitInvoicesResponse::class.java)
                } catch (ex: IOException) {
                    Logger.e(logTag, ex.localizedMessage)
                    null
                } catch (ex: JsonParseException) {
                    Logger.e(logTag, ex.localizedMessage)
                    null
                }
            }
    }

    fun getGenericErrorMessage(): String = with(context.resources) { getString(R.string.GENERIC_ERROR) }

    /**
     * Only names that exactly match an ErrorCode2 constant, with case counted, are looked up as
     * string resources. getIdentifier returns 0 when no resource has that name, and that case
     * falls back to GENERIC_ERROR. For example, "XYZ" is not a constant and gives the generic
     * text.
     */
    fun getErrorMessageForCode(statusCode: String): String {
        var errorCodesEnum = ErrorCode2.values().find { it.name == statusCode }
        return if (errorCodesEnum != null) {
            val resolvedErrorCode: Int = with(context.resources) {
                getIdentifier(
                    statusCode,
                    "string", context.packageName
                )
            }
            with(context.resources) {
                if (resolvedErrorCode == 0)
                    getString(R.string.GENERIC_ERROR)
                else
                    getString(resolvedErrorCode)
            }
        } else
            with(context.resources) {
                getString(R.string.GENERIC_ERROR)
            }
    }

    /**
     * When an HTTP error carries no error body, errorResponse keeps the generic response.
     */
    fun getErrorMessage(error: Throwable): String {
        var errorResponse: ErrorResponse = genericErrorResponse()
        if (error is HttpException) {
            error.response()?.errorBody()
                ?.let {
                    errorResponse = try {
                        val gson = GsonBuilder()
                            .setLenient()
                            .excludeFieldsWithoutExposeAnnotation()
                            .create()
                        // A null result from fromJson is replaced by the generic response, so
                        // statusCode is always read from a non-null object.
                        gson.fromJson(it.string(), ErrorResponse::class.java) ?: genericErrorResponse()
                    } catch (ex: IOException) {
                        Logger.e(logTag, ex.localizedMessage)
                        genericErrorResponse()
                    } catch (ex: JsonParseException) {
                        Logger.e(logTag, ex.localizedMessage)
                        genericErrorResponse()
                    }
                }
        } else {
            errorResponse = genericErrorResponse()
        }
        // Returns the status code field, not user-facing text; the result can be passed to
        // getErrorMessageForCode.
        return errorResponse.statusCode
    }
}
