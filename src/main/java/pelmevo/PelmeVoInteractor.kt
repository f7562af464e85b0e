package pelmevo

import app.account.model.PelmeVoItem
import app.account.support.Logger
import com.dralevan.MobileBanking.pelmevo.network.PelmeVoRequest
import com.dralevan.MobileBanking.managers.AccountsManager
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import retrofit2.HttpException

/**
 * Interactor class used to trigger the account conversion endpoints
 */
class PelmeVoInteractor @Inject constructor(
    private val pelmeVoApi: PelmeVoApi,
    private val accountsManager: AccountsManager
) {
    /**
     * Converts all the [requests] and returns the same list once they are all completed.
     *
     * The caller just has to check the [PelmeVoItem.conversionSuccess]
     * field for each item to know which one failed to convert.
     *
     * After conversions are done, [accountsManager.onLogout] is called.
     */
    suspend fun convertAll(requests: List<PelmeVoItem>): List<PelmeVoItem> =
        supervisorScope {
            val calls = requests.map {
                async {
                    // every account is converted to the same product code
                    pelmeVoApi.convertAccount(it.accountId, PelmeVoRequest("4108"))
                }
            }
            try {
                // awaitAll fails on the first call that throws. If that happens, no flag is
                // written and onLogout is skipped, but the list is still returned.
                val results = calls.awaitAll()
                // This runs only when every call returned a Response, whether or not the status
                // was successful.
                accountsManager.onLogout()
                // awaitAll keeps the order of calls, which is the order of requests, so result
                // index i belongs to requests[i].
                results.forEachIndexed { index, result ->
                    requests[index].conversionSuccess = result.isSuccessful
                }
            } catch (e: HttpException) {
                Logger.d(this, e)
            } catch (e: Throwable) {
                Logger.d(this, e)
            }
            requests
        }
}
