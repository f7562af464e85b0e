/*
 * Runs a Retrofit call and returns its body, or throws. makeApiCall invokes the call, and any
 * unsuccessful response goes through toThrowable. toThrowable parses the JSON error body with Gson
 * into a status code and description, then wraps them in ZelleApiException.
 */
package app.zelle3

import com.dralevan.zelle.network.response.ZelleApiException
import com.dralevan.zelle.network.response.ZelleBaseResponse
import com.google.gson.Gson
import retrofit2.Response

abstract class ZelleBaseDataSource {

    private fun <T : ZelleBaseResponse> Response<T>.toThrowable(): Throwable {
        return try {
            // A missing body throws here. That throw, like any Gson parse failure, is caught below
            // and the caught exception is returned as the throwable.
            val body = errorBody() ?: throw Exception()
            val errorResponse = Gson().fromJson(body.string(), ZelleBaseResponse::class.java)
            ZelleApiException(
                ZelleBaseResponse(
                    errorResponse.statusCode,
                    errorResponse.statusDescription
                )
            )
        } catch (e: Exception) {
            e
        }
    }

    suspend fun <T : ZelleBaseResponse> makeApiCall(apiCall: suspend () -> Response<T>): T {
        val response = apiCall.invoke()
        if (response.isSuccessful) {
            // A successful response with an empty body still fails, with a plain Exception.
            return response.body() ?: throw Exception()
        } else {
            throw response.toThrowable()
        }
    }
}
