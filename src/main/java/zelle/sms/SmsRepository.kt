package zelle.sms

import com.dralevan.zelle.network.request.SmsResendTextRequest
import com.dralevan.zelle.network.response.SmsResendTextResponse
import com.dralevan.zelle.network.response.SmsRiskStatusResponse

/** Zelle's SMS risk checks: the user's risk status, and resending the SMS text. */
interface SmsRepository {
    suspend fun getSmsRiskStatus(): SmsRiskStatusResponse

    suspend fun resendSmsText(request: SmsResendTextRequest): SmsResendTextResponse
}
