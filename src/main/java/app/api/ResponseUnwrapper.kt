/*
 * Turns a Retrofit response into its body, or throws. The direct call and the RxJava mapping
 * function share one private routine. A present body is returned unless its error list has an
 * entry. An absent body is parsed from the error body as JSON with Gson. In either case the first
 * error decides the exception, through a helper that never returns normally.
 */
package app.api

import app.error2.ApiErrorException
import app.error2.MessageException
import com.dralevan.api.velrerio.remote.model.base.StkBaseResponse
import com.dralevan.api.velrerio.remote.model.base.StkErrorResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function
import retrofit2.Response

object ResponseUnwrapper {

    fun <T : StkBaseResponse> unwrap(response: Response<T>): T {
        return unwrapBody(response)
    }

    @JvmStatic
    fun <T : StkBaseResponse> unwrapper(): Function<Response<T>, T> {
        // Suits an RxJava map step, where the exception thrown here becomes the stream's error.
        return Function { unwrapBody(it) }
    }

    private fun <T : StkBaseResponse> unwrapBody(response: Response<T>): T {
        val body: T? = response.body()
        if (body != null) {
            return (response.body() ?: throw MessageException("response.body() is null"))
                .also {
                    // A null or empty errors list lets the body through unchanged, and only the
                    // first entry is ever checked.
                    it.errors
                        ?.takeIf { list -> list.isNotEmpty() }
                        ?.also { list -> throwIfError(list.first()) }
                }
        } else {
            response.errorBody()?.string()?.also { errorBodyStr ->
                if (errorBodyStr.isBlank()) throw MessageException("blank response.errorBody()")

                try {
                    val errors = Gson()
                        .fromJson<StkBaseResponse>(errorBodyStr, ErrorResponseListType().type)
                        .errors

                    if (errors.isNullOrEmpty()) {
                        throw MessageException("list of errors is empty or null: $errorBodyStr")
                    }

                    throwIfError(errors.first())
                    // This is hit when the error is something we did not prepare for and was not caught above
                } catch (joe: JsonParseException) {
                    throw MessageException("unable to parse error body, unknown json format: $errorBodyStr")
                }
            }
            // Reached only when the error body or its text is null, because the block above throws
            // on every path.
            throw MessageException("response.errorBody() is null")
        }
    }

    /**
     * Always throws: a MessageException when the description is null or blank, otherwise an
     * ApiErrorException carrying the whole error.
     */
    private fun throwIfError(response: StkErrorResponse) {
        if (response.errorDescription.isNullOrBlank()) {
            throw MessageException("blank or null error description: $response")
        }

        throw ApiErrorException(response)
    }

    class ErrorResponseListType : TypeToken<StkBaseResponse>()
}
