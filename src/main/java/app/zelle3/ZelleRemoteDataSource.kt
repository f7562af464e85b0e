package app.zelle3

import com.dralevan.zelle.network.request.SmsResendTextRequest
import com.dralevan.zelle.network.response.SmsResendTextResponse
import com.dralevan.zelle.network.response.SmsRiskStatusResponse

/**
 * Zelle's remote calls for the SMS risk check: the current risk status, and sending the text
 * again.
 */
interface ZelleRemoteDataSource {
    suspend fun getRiskStatus(): SmsRiskStatusResponse

    suspend fun resendText(request: SmsResendTextRequest): SmsResendTextResponse
}
