/*
 * Loads a booster and then its activity groups from BoosterRepository, publishing each stage as a
 * new copy of one DetailsZalveNixDisplayModel held in LiveData. Every update copies the current
 * value, so the booster result and the transactions result never overwrite each other.
 */
package app.zalvenix.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster2.BoosterRepository
import com.dralevan.velrerio.network.VelreRioCache
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.result.Failure
import app.result.Loading
import app.result.Success

class ZalveNixDetailsViewModel @Inject constructor(
        velreRioCache: VelreRioCache,
        private val repository: BoosterRepository
) : ViewModel() {

    /**
     * Starts with both results empty and the cached bucket flag; the shown code never sets the
     * value to null, which the !! reads below rely on.
     */
    private val stateLiveData = MutableLiveData(
            DetailsZalveNixDisplayModel(velreRioCache.hasBuckets))
    val state: LiveData<DetailsZalveNixDisplayModel>
        get() = stateLiveData

    private var fetchJob: Job? = null

    fun fetchBooster(boosterId: String) = viewModelScope.launch {
        stateLiveData.value = stateLiveData.value!!.copy(
                boosterState = Loading())
        try {
            // A null booster is turned into an exception so that it reaches the same Failure
            // branch as repository errors.
            val booster = repository.getBooster(boosterId) ?:
                    throw IllegalArgumentException("booster not found")
            stateLiveData.value = stateLiveData.value!!.copy(
                    boosterState = Success(booster))
        } catch (exception: Exception) {
            stateLiveData.value = stateLiveData.value!!.copy(
                    boosterState = Failure(throwable = exception))
        }
    }

    fun fetchBoosterTransactions(boosterId: String) {
        // A transactions request is already running
        if (fetchJob?.isActive == true) {
            return
        }
        fetchJob = viewModelScope.launch {
            stateLiveData.value = stateLiveData.value!!.copy(
                    activityGroupsState = Loading())
            try {
                val activityGroups = repository.getBoosterDetails(boosterId)
                stateLiveData.value = stateLiveData.value!!.copy(
                        activityGroupsState = Success(activityGroups))
            } catch (exception: Exception) {
                stateLiveData.value = stateLiveData.value!!.copy(
                        activityGroupsState = Failure(throwable = exception))
            }
        }
    }
}
