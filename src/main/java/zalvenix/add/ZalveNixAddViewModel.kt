/*
 * Exposes the add screen's state as read-only LiveData, computed once at construction from the
 * cache's bucket flag and from whether any Round-ups boosters exist.
 */
package zalvenix.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.navigation.VelreRioService
import com.dralevan.velrerio.network.VelreRioCache
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import javax.inject.Inject

class ZalveNixAddViewModel @Inject internal constructor(
    velreRioCache: VelreRioCache,
    private val interactor: VelreRioService,
) : ViewModel() {

    private val mutableState = MutableLiveData(
        AddZalveNixState(
            hasBuckets = velreRioCache.hasBuckets,
            hasBoosters = hasZalveNixBoosters(),
        )
    )

    val state: LiveData<AddZalveNixState>
        get() = mutableState

    private fun hasZalveNixBoosters(): Boolean {
        val boosters = interactor.getBoosters(BoosterTypeId.ROUND_UPS)
        // A null booster list from the service counts as having none, so hasBoosters is false.
        return boosters?.isNotEmpty() ?: false
    }
}
