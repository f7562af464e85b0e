/*
 * Stands in for institution deletion: it waits 1750 ms, then alternates success and failure using
 * the shared companion flag.
 */
package plaid

import kotlinx.coroutines.delay

class DeleteInstitutionUseCaseMockImpl : PlaidAccountSource {
    // mock exception handling
    override suspend fun submit(connectionId: String) {
        delay(1750)
        val didDeleteSucceed = DeleteInstitutionUseCaseImpl.mockDeleteSucceeds
        // The flag is flipped after it is read. Starting from true, the first call succeeds, the
        // second throws and the third succeeds.
        DeleteInstitutionUseCaseImpl.mockDeleteSucceeds = !DeleteInstitutionUseCaseImpl.mockDeleteSucceeds
        if (!didDeleteSucceed) throw Exception("MOCK - institution with connectionId \"$connectionId\" not deleted.")
    }

}
