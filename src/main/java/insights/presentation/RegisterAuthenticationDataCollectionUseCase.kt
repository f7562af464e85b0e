/*
 * Turns the signed-in user's guid and the app's loading state into session events for data
 * collection. Instances are built through the Factory companion from a Dependencies bundle.
 * Calling the instance launches one coroutine on the default dispatcher that combines the
 * user-info flow with the Rx loading state. It then drops blank guids and repeated pairs, and
 * records a logged-in or logged-out event for each pair that is left.
 */
package insights.presentation

import app.account.support.LazyValue
import app.injection2.UserInfoStore
import dispatchers.DispatcherProvider
import datacollection.DataCollectionManager
import authevents.SessionEvent
import com.dralevan.MobileBanking.AppController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow

class RegisterAuthenticationDataCollectionUseCase private constructor(
    dispatcherProvider: DispatcherProvider,
    private val userInfoManager: UserInfoStore,
    private val applicationInteractor: AppController,
    private val dataCollectionManager: DataCollectionManager,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcherProvider.default),
) {

    /**
     * Stays null until the first invoke call, and that check is the only guard against starting
     * duplicate collectors.
     */
    private var job: Job? = null

    operator fun invoke() {
        // Collection is started only once; the job is never reset
        if (job == null) {
            job = scope.launch {
                // combine emits only once both sources have produced a value, then again on every
                // change to either one. For example, a user-info update that keeps guid g1 while
                // the state stays true yields (g1, true) again, and distinctUntilChanged drops it.
                combine(
                    userInfoManager.getUserInfoFlow().map { it.guid.orEmpty() },
                    applicationInteractor.loadingState.asFlow()
                ) { guid, isLoggedIn -> guid to isLoggedIn }
                    .filter { (guid, _) -> guid.isBlank().not() }
                    .distinctUntilChanged()
                    .collect { (guid, loggedIn) ->
                        val event = when {
                            // A true loadingState value is read as the user being logged in.
                            loggedIn -> {
                                SessionEvent.GuidEvent.LoggedInEvent(guid)
                            }

                            else -> {
                                SessionEvent.GuidEvent.LoggedOutEvent(guid)
                            }
                        }
                        dataCollectionManager.trackEvent(event)
                    }
            }
        }
    }

    /**
     * The Factory lambda destructures these fields by position, so their order must match that
     * lambda.
     */
    data class Dependencies(
        val userInfoManager: UserInfoStore,
        val applicationInteractor: AppController,
        val dataCollectionManager: DataCollectionManager,
        val dispatcherProvider: DispatcherProvider,
    )

    companion object Factory : LazyValue<Dependencies, RegisterAuthenticationDataCollectionUseCase>({
            (userInfoManager,
                applicationInteractor,
                dataCollectionManager,
                dispatcherProvider) ->
        RegisterAuthenticationDataCollectionUseCase(
            dispatcherProvider = dispatcherProvider,
            userInfoManager = userInfoManager,
            applicationInteractor = applicationInteractor,
            dataCollectionManager = dataCollectionManager,
        )
    })
}
