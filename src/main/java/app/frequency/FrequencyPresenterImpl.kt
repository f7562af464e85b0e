/*
 * Connects the frequency service and view synchronously: load shows the list fetched for the
 * external flag, a selection is unwrapped to its Int value, and release does nothing.
 */
package app.frequency

import app.navigation.VelreRioService
import com.dralevan.velrerio.network.FrequencyId

class FrequencyPresenterImpl(
    private val view: FrequencyView,
    private val interactor: VelreRioService,
    private val external: Boolean
)
    : FrequencyPresenter {

    override fun load() {
        view.showFrequencies(interactor.getFrequencies(external))
    }

    override fun selectFrequency(value: FrequencyId) {
        view.returnFrequency(value.value)
    }

    override fun release() {}

}
