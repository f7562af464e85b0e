/*
 * Returns the SMS risk status, either freshly fetched or taken from the session cache. A fetch
 * caches the response only when its riskStatus is non-empty. When that status is a
 * single-active-user risk, it then calls clearRiskData.
 */
package zelle.sms2

import app.mapping.SessionState
import app.zelle.risk.isSingleActiveUserRisk
import com.dralevan.zelle.network.response.SmsRiskStatusResponse
import javax.inject.Inject
import zelle.sms.SmsRepository

class GetRiskStatusUseCase @Inject constructor(
    private val zelleRepository: SmsRepository,
    private val zellecache: SessionState
) {

    suspend fun getRiskStatus(
        forceRefresh: Boolean = true,
    ): SmsRiskStatusResponse {
        // When forceRefresh is false, the repository is called only if nothing is cached.
        return if (forceRefresh) {
            fetchRiskStatus()
        } else zellecache.smsRiskStatus ?: fetchRiskStatus()
    }

    private suspend fun fetchRiskStatus(): SmsRiskStatusResponse {
        var response = zelleRepository.getSmsRiskStatus()
        if (response.riskStatus.isNotEmpty()) {
            zellecache.smsRiskStatus = response
            if (response.riskStatus.isSingleActiveUserRisk()) {
                zellecache.clearRiskData()
            }
        }
        return response
    }
}
