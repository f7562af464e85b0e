/*
 * Carries the affected field and two lists of risks as a throwable error.
 */
package deposit2

import com.dralevan.MobileBanking.rdc.model.DepositRiskKt

data class DepositRiskException(
        val affectedFieldId: AffectedField,
        val ewsRisks: List<DepositRiskKt>,
        val nonEwsRisks: List<DepositRiskKt>
) : RuntimeException()
