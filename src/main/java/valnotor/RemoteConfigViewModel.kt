/*
 * Loads remote feature flags into an observable state, orders them with flags whose value is
 * "true" first, and filters them by a search keyword. Loading starts as soon as the view model is
 * created, and changeEnvironment reruns it after refreshing flags for another environment. The
 * unfiltered result is kept in loadedFlags so a keyword change can refilter without reloading.
 * Each successful load ends by calling updateSearchKeyword, which publishes Success, while a
 * failed load publishes Failure with the earlier data.
 */
package valnotor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.EmptyState
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.result.getOrNull
import dispatchers.DispatcherProvider
import featureflags2.FeatureFlagManager
import featureflags2.FeatureFlagManager.Environment
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import remoteconfig.RemoteConfigState

class RemoteConfigViewModel @Inject constructor(
    private val remoteFlagManager: FeatureFlagManager,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private val flagsState = MutableStateFlow<Resource<RemoteConfigState>>(EmptyState())
    /**
     * Unfiltered result of the last successful load; until one finishes, updateSearchKeyword only
     * stores the keyword.
     */
    private var loadedFlags: RemoteConfigState? = null

    private var searchKeyword: String = ""

    /**
     * Holds the running environment reload so a second request is dropped while it is active.
     */
    private var environmentJob: Job? = null

    /**
     * Compares names ignoring case, so "beta" sorts before "Zeta".
     */
    private val nameComparator = Comparator<Pair<String, String>> { o1, o2 ->
        o1.first.compareTo(o2.first, true)
    }

    init {
        viewModelScope.launch {
            runLoadFlags()
        }
    }

    /**
     * action runs after Loading is set and before flags are read; an exception from either becomes
     * Failure.
     */
    private suspend fun runLoadFlags(action: (suspend () -> Unit)? = null) {
        val currentState = flagsState.value
        try {
            flagsState.value = Loading(currentState.getOrNull())
            action?.invoke()
            // Flags set to "true" come first; each group is sorted by name.
            val flags = withContext(dispatcherProvider.io) {
                val trues = mutableListOf<Pair<String, String>>()
                val others = mutableListOf<Pair<String, String>>()
                remoteFlagManager.allFlags().asSequence()
                    .map { it.key to it.value.toString() }
                    .forEach {
                        // Matches case-insensitively, so "TRUE" also goes first; every other value
                        // goes to others.
                        if (it.second.equals("true", true)) {
                            trues.add(it)
                        } else {
                            others.add(it)
                        }
                    }
                val truesJob = async {
                    trues.sortedWith(nameComparator)
                }
                val othersJob = async {
                    others.sortedWith(nameComparator)
                }
                truesJob.await() + othersJob.await()
            }
            val environment = remoteFlagManager.getEnvironment()
            loadedFlags = RemoteConfigState(
                environment = environment,
                flags = flags
            )
            // Reapplies the current keyword so a reload keeps the filter and publishes Success.
            updateSearchKeyword(searchKeyword)
        } catch (e: Exception) {
            flagsState.value = Failure(e, currentState.getOrNull())
        }
    }

    fun changeEnvironment(environment: Environment) {
        if (environmentJob?.isActive == true) return
        val currentEnvironment = getFlagsState().value.getOrNull()?.environment

        // Skips the reload when the requested environment is the one already shown.
        if (environment == currentEnvironment) return

        environmentJob = viewModelScope.launch {
            runLoadFlags { remoteFlagManager.refreshFlags(environment) }
        }
    }

    fun updateSearchKeyword(newKeyWord: String) {
        searchKeyword = newKeyWord
        val loadedRemoteFlags = loadedFlags
        if (loadedRemoteFlags != null) {
            if (newKeyWord.isEmpty()) {
                flagsState.value = Success(loadedRemoteFlags)
            } else {
                // Substring match ignoring case, so "pay" keeps "new_payment_flow".
                val flagsFiltered = loadedRemoteFlags.flags.filter {
                    it.first.contains(searchKeyword, ignoreCase = true)
                }
                flagsState.value = Success(
                    RemoteConfigState(
                        environment = loadedRemoteFlags.environment,
                        flags = flagsFiltered
                    )
                )
            }
        }
    }

    companion object {

    }

    fun getFlagsState(): StateFlow<Resource<RemoteConfigState>> = flagsState
}
