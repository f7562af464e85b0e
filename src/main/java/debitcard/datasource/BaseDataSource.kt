/*
 * Wraps Retrofit suspend calls so callers either get the parsed success body or catch an
 * exception. makeApiCall runs the call once and returns the body on a successful response;
 * otherwise the error body is read with Gson into a DebitCardApiException, with
 * DebitCardGenericException as the fallback.
 */
package debitcard.datasource

import com.dralevan.debitcard.network.response.base.DebitCardApiException
import com.dralevan.debitcard.network.response.base.DebitCardBaseResponse
import com.dralevan.debitcard.network.response.base.DebitCardGenericException
import com.dralevan.debitcard.network.response.base.Error
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response

abstract class BaseDataSource {


    // Parses the error body into an API exception built from the first reported error
    private fun toApiException(body: ResponseBody?): Throwable {
        return try {
            // A missing error body skips parsing and yields the generic exception.
            val result = body?.string() ?: return getGenericException()
            val model = Gson().fromJson(result, DebitCardBaseResponse::class.java)
            // If errors is null or empty, every field is null but an API exception is still
            // returned.
            val error = Error(
                displayText = model.errors?.firstOrNull()?.displayText,
                errorCode = model.errors?.firstOrNull()?.errorCode,
                errorDescription = model.errors?.firstOrNull()?.errorDescription,
                fieldName = model.errors?.firstOrNull()?.fieldName,
                vendorCode = model.errors?.firstOrNull()?.vendorCode,
                vendorDescription = model.errors?.firstOrNull()?.vendorDescription
            )
            DebitCardApiException(error)
        } catch (e : Exception) {
            // Reading or JSON parsing failures end up here, keeping the original exception as the
            // cause.
            getGenericException(cause = e)
        }
    }

    private fun getGenericException(cause: Exception = Exception()) = DebitCardGenericException(cause)

    suspend fun <T : DebitCardBaseResponse> makeApiCall(call: suspend () -> Response<T>): T {
        val response = call.invoke()
        if (response.isSuccessful) {
            // A successful response with no body, such as an empty 204, is treated as a generic
            // failure.
            return response.body() ?: throw getGenericException()
        } else {
            throw toApiException(response.errorBody())
        }
    }
}
