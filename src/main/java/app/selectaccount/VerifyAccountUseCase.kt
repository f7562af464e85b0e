/*
 * Forwards the verification input to AccountRepository and returns its verified content, and
 * separately reports whether FeatureManager's flag forcing the Plaid auth call to fail is set.
 */
package app.selectaccount

import app.accountrepository.AccountRepository
import com.dralevan.lib.featureflags.FeatureManager
import com.dralevan.velrerio.network.response.VerifiedAccountContent
import javax.inject.Inject

class VerifyAccountUseCase @Inject constructor(
    private val repository: AccountRepository
) {
    suspend fun verify(input: String): VerifiedAccountContent {
        return repository.getVerifiedAccount(input)
    }

    fun isPlaidAuthForcedFailure(): Boolean {
        return FeatureManager.isPlaidAuthCallForcedFailure()
    }
}
