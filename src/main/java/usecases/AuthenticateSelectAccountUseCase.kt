package usecases

import app.navigation.VelreRioService
import com.dralevan.lib.featureflags.FeatureManager
import javax.inject.Inject

/**
 * Authenticates the aggregated (Plaid) account picked in the account selection with the savings toolkit. With the
 * aggregator's mock data on there is no toolkit account to authenticate, so the step is skipped.
 */
class AuthenticateSelectAccountUseCase @Inject constructor(
    private val interactor: VelreRioService
) {
    fun isAuthenticationSkipped(): Boolean = FeatureManager.isPlaidUseMockData()

    /** Null when the authentication fails: the caller then shows the account as pending. */
    suspend fun authenticate(stkId: String): Unit? =
        try {
            interactor.authenticatePlaidAccount(stkId)
        } catch (e: Exception) {
            null
        }
}
