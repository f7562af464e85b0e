/*
 * Repository for the SMS risk check and text resend; each suspend call goes straight to the
 * injected remote data source with no caching or mapping, so its responses and any thrown errors
 * reach the caller unchanged.
 */
package zelle.sms

import app.zelle3.ZelleRemoteDataSource
import com.dralevan.zelle.network.request.SmsResendTextRequest
import com.dralevan.zelle.network.response.SmsResendTextResponse
import com.dralevan.zelle.network.response.SmsRiskStatusResponse
import javax.inject.Inject

class ZelleSmsRepositoryImpl @Inject constructor(
    private val zelleRemoteDataSource: ZelleRemoteDataSource
) : SmsRepository {
    override suspend fun getSmsRiskStatus(): SmsRiskStatusResponse {
        return zelleRemoteDataSource.getRiskStatus()
    }

    override suspend fun resendSmsText(request: SmsResendTextRequest): SmsResendTextResponse {
        return zelleRemoteDataSource.resendText(request)
    }
}
