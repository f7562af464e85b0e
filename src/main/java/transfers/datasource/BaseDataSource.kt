/*
 * Runs a suspend Retrofit call and either returns its body or throws one exception. makeApiCall
 * drives the flow: a success without errors yields the body, and failures or error payloads become
 * ApiErrorException or ServerErrorException. Cases that cannot be parsed fall back to the generic
 * service error. The response date lives in companion state shared by every subclass and is
 * refreshed as a side effect of each error check.
 */
package transfers.datasource

import app.auth3.AppSession
import app.di6.AppSessionException
import app.transfer.mapper.TransferMapper
import com.dralevan.MobileBanking.transfers.network.response.BaseResponse
import com.dralevan.MobileBanking.transfers.network.response.ErrorResponse
import com.google.gson.Gson
import error.ApiErrorException
import error.ServerErrorException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody
import retrofit2.Response
import app.bank.data.ServiceError

abstract class BaseDataSource {
    companion object {
        // "date" header of the last response that had a body
        private var lastResponseDate: String? = null


        fun getLastResponseDate() = lastResponseDate
    }

    /**
     * Parses an HTTP error body with Gson and takes the first entry of errors, then of error. A
     * null body, bad JSON or an empty list (first() throws and is caught below) all yield the
     * generic error.
     */
    private fun ResponseBody?.toErrorThrowable(): Throwable {
        try {
            val responseJson = this?.string() ?: return genericErrorException()
            val baseResponse = Gson().fromJson(responseJson, BaseResponse::class.java)

            return if(baseResponse?.errors?.first() != null) {
                baseResponse.errors?.first().toApiException() ?: genericErrorException()
            } else if(baseResponse?.error?.first() != null) {
                baseResponse.error?.first().toApiException() ?: genericErrorException()
            } else {
            genericErrorException()
            }
        } catch (e: java.lang.Exception) {
            return genericErrorException()
        }
    }

    private fun ErrorResponse?.toApiException(): ApiErrorException? {
        return try {
            this?.let {
                // Fills each missing field from the generic service error, so an entry with only a
                // code still carries the generic description, with the generic title standing in
                // for errorFields.
                ApiErrorException(
                    it.copy(
                        errorCode = this.errorCode ?: ServiceError.genericError().code,
                        errorDescription = this.errorDescription
                            ?: ServiceError.genericError().message,
                        errorFields = this.errorFields ?: ServiceError.genericError().title
                    )
                )
            }
        } catch (e: Exception) {
            throw genericErrorException()
        }
    }

    private fun <T : BaseResponse> Response<T>.hasErrors(): Boolean {
        if(body() != null) {
            // Recorded only when a body exists; Retrofit leaves body() null for unsuccessful
            // responses, so failed calls keep the previous date.
            lastResponseDate = headers()["date"]
        }
        return (body()?.errors != null || body()?.error != null)
    }

    private fun genericErrorException(): ServerErrorException {
        return TransferMapper.toErrorResponse(ServiceError.genericError()).let(::ServerErrorException)
    }

    suspend fun <T : BaseResponse> makeApiCall(
        retryEnabled: Boolean = true,
        block: suspend () -> Response<T>
    ): T {
        try {
            val response = block()

            if (response.isSuccessful && !response.hasErrors()) {
                // A 204 carries no body, so an empty BaseResponse is returned instead of null.
                return if (response.code() == 204) {
                    BaseResponse() as T
                } else {
                    response.body() ?: throw genericErrorException()
                }
            } else {

                // A successful response that lists errors throws its first entry. If errors is
                // null or empty and error is null or empty, the resulting exception is caught
                // below and becomes the generic error.
                return if (response.isSuccessful && response.hasErrors() && retryEnabled) {
                    throw ApiErrorException(response.body()?.errors?.firstOrNull() ?: response.body()?.error?.first()!!)
                } else if (!response.isSuccessful || !response.hasErrors() || retryEnabled) {
                    if (!response.isSuccessful) {
                        throw response.errorBody().toErrorThrowable()
                    } else {
                        throw genericErrorException()
                    }
                } else {
                    // Reached only when retryEnabled is false and a successful response has
                    // errors, so the caller gets the body with its error list intact.
                    response.body() ?: throw genericErrorException()
                }
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown as is; every other failure leaves as ServerErrorException or
            // ApiErrorException, and anything else becomes the generic error.
            when (throwable) {
                is CancellationException -> throw throwable
                is AppSessionException -> {
                    val error = AppSession.lookupError("1001")
                    val errorApology = ErrorResponse(error.code,error.message,error.title)
                    throw ServerErrorException(errorApology)
                }
                is SocketTimeoutException -> {
                    val errorApology =
                        TransferMapper.toErrorResponse(ServiceError.timeoutError()).let(
                            ::ServerErrorException
                        )
                    throw errorApology
                }
                else -> if (throwable is ApiErrorException) {
                    throw throwable
                } else {
                    throw genericErrorException()
                }
            }
        }
    }
}
