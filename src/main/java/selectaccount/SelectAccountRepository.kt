package selectaccount

import com.dralevan.velrerio.network.response.AccountResponse
import com.dralevan.velrerio.network.response.VerifiedAccountContent
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId

/**
 * The accounts a booster can use, and the check of a newly linked one.
 */
interface SelectAccountRepository {
    suspend fun authenticateAccount(stkId: String): VerifiedAccountContent?

    suspend fun getAccounts(boosterType: BoosterTypeId, refresh: Boolean): List<AccountResponse>
}
