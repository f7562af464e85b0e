/*
 * Loads round-up boosters and a checking-account eligibility flag at the same time, then merges
 * both into a copy of the current content that the load block returns. The booster request runs on
 * the IO dispatcher, and its results are sorted newest first by creation date.
 */
package app.presentation

import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import dispatchers.DispatcherProvider
import booster2.BoosterRepository
import viewmodel.BaseStateViewModel
import app.selectaccount.HasEligibleAccountForZalveNixUseCase as HasEligibleAccountsUseCase
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ManageZalveNixViewModel @Inject constructor(
    private val hasEligibleCheckingAccount: HasEligibleAccountsUseCase,
    private val boosterRepository: BoosterRepository,
    private val dispatcherProvider: DispatcherProvider
) : BaseStateViewModel<ManageZalveNixDisplayModel>() {

    override var content: ManageZalveNixDisplayModel = ManageZalveNixDisplayModel()

    /**
     * Both async requests start before either one is awaited, so they overlap, and a failure in
     * either propagates out of the block.
     */
    fun fetchData(checkEligibility: Boolean = false) = launchLoad {
        withContext(coroutineContext) {
            val entriesDeferred = async {
                withContext(dispatcherProvider.io) {
                    fetchBoosters().sortedByDescending { it.creationDate }
                }
            }
            val hasEligibleCheckingAccountDeferred = async {
                hasEligibleCheckingAccount(checkEligibility)
            }
            // Only boosters and hasCheckingAccounts are replaced; every other field keeps its
            // current value from content.
            content.copy(
                boosters = entriesDeferred.await(),
                hasCheckingAccounts = hasEligibleCheckingAccountDeferred.await()
            )
        }
    }

    private suspend fun fetchBoosters() = boosterRepository.getBoostersByType(BoosterTypeId.ROUND_UPS, false)
}
