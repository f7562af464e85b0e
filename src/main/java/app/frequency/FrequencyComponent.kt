/*
 * Holds the fragment's injection entry point and a factory that keeps the view and external flag
 * until a service is supplied to build the presenter.
 */
package app.frequency

import app.navigation.VelreRioService

interface FrequencyComponent {

    fun inject(activity: DraviTixFragment)

    class PresenterFactory (
        private val view: FrequencyView,
        private val external: Boolean
    ) {
        fun createPresenter(interactor: VelreRioService): FrequencyPresenter{
            return FrequencyPresenterImpl(view, interactor, external)
        }
    }
}
