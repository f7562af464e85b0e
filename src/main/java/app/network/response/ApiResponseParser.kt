package app.network.response

import app.account.support.Logger
import app.errors2.ErrorResponse2
import app.errors2.ErrorResponseException
import app.errors2.ErrorsResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import retrofit2.Response

/**
 * Parses API Retrofit [Response]
 */
class ApiResponseParser @Inject constructor(gsonBuilder: GsonBuilder) {

    private val gson: Gson = gsonBuilder.create()

    /**
     * Raises ErrorResponseException only when the error has a non-blank description; a null or
     * blank description becomes ApiException instead.
     */
    private fun throwApiError(error: ErrorResponse2): Nothing {
        val errorDescription = error.errorDescription
        errorDescription?.takeUnless { it.isBlank() } ?: throw ApiException("blank or null error description: $error")
        throw ErrorResponseException(error)
    }

    /**
     * Either returns the body or throws. Server errors with a usable description become
     * ErrorResponseException, and anything else the parser cannot explain becomes ApiException.
     */
    fun <T> parseResponse(response: Response<T>): T {
        val body = response.body()
        // A null body sends control to the error body, which must be non-blank JSON holding a
        // non-empty error list.
        if (body == null) {
            val errorBody = response.errorBody()?.string()
            if (errorBody != null) {
                try {
                    if (errorBody.isBlank()) {
                        throw ApiException("blank response.errorBody()")
                    }
                    val errors = gson.fromJson<ErrorsResponse>(
                        errorBody,
                        ErrorListTypeToken().type
                    )
                    val firstError = errors.errors?.takeUnless { it.isEmpty() }?.first()
                        ?: throw ApiException("list of errors is empty or null: $errorBody")
                    throwApiError(firstError)
                } catch (e: JsonParseException) {
                    throw ApiException("unable to parse error body, unknown json format: $errorBody")
                }
            } else {
                throw ApiException("response.errorBody() is null")
            }
        } else {
            val result = response.body()
            if (result == null) {
                throw ApiException("response.body() is null")
            } else {
                // A successful body of ErrorsResponse type is still rejected when its error list
                // has a first entry; an empty or null list lets the body be returned.
                if (result is ErrorsResponse) {
                    val topError = result.errors?.takeUnless { it.isEmpty() }?.firstOrNull()
                    if (topError != null) {
                        throwApiError(topError)
                    }
                } else {
                    // Bodies of other types are only logged and are returned without any error
                    // check.
                    Logger.log(this, "response doesn't extend BaseResponse: $result")
                }
                return result
            }
        }
    }

    class ErrorListTypeToken : TypeToken<ErrorsResponse>()

}
