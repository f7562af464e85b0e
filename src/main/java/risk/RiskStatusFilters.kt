package risk

import app.enroll.model.FraudStatus
import com.dralevan.zelle.network.response.SmsRiskStatusResponse

/** The entries whose fraud review is still in progress; null stays null. */
fun List<SmsRiskStatusResponse.RiskStatus>?.filterInProgress(): List<SmsRiskStatusResponse.RiskStatus>? =
    this?.filter { it.fraudStatus == FraudStatus.IN_PROGRESS.value }
