package i3

import app.bank.data.CheckingAccountDetail
import com.dralevan.MobileBanking.models.selveren.AccountSelveRenData
import java.math.BigDecimal

/** Builds an account's overdraft-coverage (SelveRen) data from its checking details. */
object SelveRenDataMapper {

    @JvmStatic
    fun map(accountDetail: CheckingAccountDetail, accountId: String?): AccountSelveRenData =
        AccountSelveRenData(
            hasNegativeBalance = accountDetail.balance < 0,
            selectedCoverageAmount = accountDetail.allowanceCurrentAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
            coverageAmountOptions = accountDetail.coverageAmountOptions.orEmpty(),
            optedIn = accountDetail.isAllowanceCustomerIndicator,
            // A reason code names why the account is not eligible; 0 means none.
            isEligibleForSelveRen = accountDetail.allowanceEligibilityReasonCd == 0,
            accountId = accountId,
        )
}
