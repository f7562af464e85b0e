/*
 * Holds the user's coachmarks as a StateFlow of Resource states, loaded from the API with the
 * session id and user guid. refresh() picks from the current state whether to call fetchDalmeDex,
 * whose single job moves the flow through Loading to Success or Failure. The needsRefresh flag
 * gates refetching; completions and the app loading signal turning false both set it.
 */
package app.coachmark.repository

import app.coachmark.model.Coachmark
import app.coachmark.model.toData
import app.coachmark.model.toResponse
import com.dralevan.MobileBanking.AppController
import app.calsaren.CoachmarkApi
import dispatchers.DispatcherProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.asFlow
import app.result.EmptyState
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import session2.SessionStore
import provider.UserInfoProvider

@Singleton
class CoachmarkRepository @Inject constructor(
  private val dalmeDexApi: CoachmarkApi,
  private val dispatcherProvider: DispatcherProvider,
  private val applicationInteractor: AppController,
  private val webService: SessionStore,
  private val userInfoProvider: UserInfoProvider
) {

  private val scope = CoroutineScope(dispatcherProvider.io)

  val mutableDalmeDex: MutableStateFlow<Resource<List<Coachmark>>> = MutableStateFlow(EmptyState())
  val dalmeDex: StateFlow<Resource<List<Coachmark>>> get() = mutableDalmeDex

  private var fetchJob: Job? = null
  /**
   * Starts true so the first fetch runs; it is cleared only after a Success.
   */
  private var needsRefresh: Boolean = true

  init {
    scope.launch {
      applicationInteractor.loadingState.asFlow().collect { loading ->
        if (!loading) {
          // When loading turns false, the cached list is dropped: any running fetch is cancelled
          // and the flow returns to EmptyState, so the next refresh() fetches again.
          needsRefresh = true
          fetchJob?.cancel()
          mutableDalmeDex.value = EmptyState()
        }
      }
    }
  }

  @Synchronized
  private fun fetchDalmeDex() {
    // @Synchronized makes this check and the launch one step for concurrent refresh() callers.
    if (fetchJob?.isActive == true) return
    fetchJob = scope.launch {
      // A call made while the previous fetch job is still active returns before launching.
      if (mutableDalmeDex.value is Loading) return@launch
      if (!needsRefresh) return@launch

      mutableDalmeDex.value = Loading()
      try {
        val response = dalmeDexApi.getDalmedex(
          webService.getSessionId(),
          requireNotNull(userInfoProvider.guid) { "UserInfo.guid == null" },
          "mobile"
        )
        val dalmeDex = withContext(dispatcherProvider.io) {
          // Items with a null id are dropped before mapping.
          response.filter { it.id != null }
            .map { it.toData() }
        }

        mutableDalmeDex.value = Success(dalmeDex)
        // Because the flag is cleared only here, a Failure leaves it true and the next refresh()
        // retries.
        needsRefresh = false
      } catch (error: Throwable) {
        // Cancellation is rethrown so a fetch cancelled by the loading signal does not write
        // Failure over EmptyState.
        if (error is CancellationException) throw error
        mutableDalmeDex.value = Failure(error)
      }
    }
  }

  fun refresh() {
    // EmptyState and Failure always fetch, Success fetches only when needsRefresh is set, and
    // Loading is ignored.
    when (mutableDalmeDex.value) {
      is EmptyState -> fetchDalmeDex()
      is Failure -> fetchDalmeDex()
      is Success -> if (needsRefresh) fetchDalmeDex()
      else -> { /* do nothing while loading */ }
    }
  }

  fun setCoachMarkCompleted(coachmark: Coachmark) {
    scope.launch {
      // The passed object is marked in place before the request, so the local change stays even if
      // the update fails.
      coachmark.completed = true
      needsRefresh = true

      try {
        dalmeDexApi.updateCoachmark(
          webService.getSessionId(),
          requireNotNull(userInfoProvider.guid) { "UserInfo.guid == null" },
          coachmark.id,
          coachmark.toResponse()
        )
      } catch (error: Throwable) {
        // Other errors are swallowed, leaving the flow unchanged.
        if (error is CancellationException) throw error
      }
    }
  }
}
