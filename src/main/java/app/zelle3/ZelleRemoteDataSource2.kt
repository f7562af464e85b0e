/*
 * Meets the remote data source interface by delegating each request to the injected PhoneTokenApi.
 * The inherited makeApiCall then unwraps the body or throws.
 */
package app.zelle3

import app.mapping.PhoneTokenApi
import com.dralevan.zelle.network.request.SmsResendTextRequest
import com.dralevan.zelle.network.response.SmsResendTextResponse
import com.dralevan.zelle.network.response.SmsRiskStatusResponse
import javax.inject.Inject

class ZelleRemoteDataSource2 @Inject constructor(
    private val zelleApi: PhoneTokenApi
) : ZelleBaseDataSource(), ZelleRemoteDataSource {

    /**
     * Errors arrive as ZelleApiException, or as the exception raised while reading the error body.
     */
    override suspend fun getRiskStatus(): SmsRiskStatusResponse {
        return makeApiCall {
            zelleApi.getRiskStatus()
        }
    }

    override suspend fun resendText(request: SmsResendTextRequest): SmsResendTextResponse {
        return makeApiCall {
            zelleApi.resendSmsText(request)
        }
    }
}
