package savings.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bucket.transfer.TransferBetweenTwoBucketsUseCase
import app.event3.Event2
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class DistributeTwoBucketsViewModel @Inject constructor(private val transferBetweenTwoBucketsUseCase: TransferBetweenTwoBucketsUseCase) :
    ViewModel() {
    /**
     * Values are wrapped in Event2 so the observer handles each outcome only once and a view
     * re-created later does not replay it.
     */
    private val mutableError = MutableLiveData<Event2<Throwable>>()
    val error: LiveData<Event2<Throwable>> = mutableError

    private val mutableSuccess = MutableLiveData<Event2<Unit>>()
    val success: LiveData<Event2<Unit>>
        get() = mutableSuccess

    /**
     * Runs in viewModelScope, so clearing the ViewModel cancels a transfer still in progress and
     * neither event is posted.
     */
    fun transferBetweenTwoBuckets(fromBucketId: String, toBucketId: String, amount: BigDecimal) {
        viewModelScope.launch {
            try {
                transferBetweenTwoBucketsUseCase(fromBucketId, toBucketId, amount)
                // Posted only if the use case returns without throwing; any Throwable other than
                // cancellation goes to error instead, so exactly one of the two fires per completed call.
                mutableSuccess.value = Event2(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                mutableError.value = Event2(e)
            }
        }
    }
}
