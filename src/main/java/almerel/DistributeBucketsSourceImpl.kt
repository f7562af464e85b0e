/*
 * Exposes the savings account stream held by the injected use case as the bucket source, returning
 * that same flow on every call.
 */
package almerel

import accounts.model.AccountInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.result.Resource
import app.planning.GetSavingsAccountFromIdUseCase

internal class DistributeBucketsSourceImpl @Inject constructor(
        private val getSavingsAccountFromIdUseCase: GetSavingsAccountFromIdUseCase
) : DistributeBucketsSource {

    override fun observeBuckets(): Flow<Resource<AccountInfo>> {
        return getSavingsAccountFromIdUseCase.flow
    }
}
