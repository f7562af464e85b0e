/*
 * Declares the injection component for the disclaimer fragment, plus a factory that builds its
 * presenter. The factory keeps the fragment and model it was built with. It passes them, with the
 * injected service, schedulers, resources, error mapper and BillPayService, into a
 * DisclaimerPresenter exposed only as ScreenView.
 */
package app.view

import android.content.res.Resources
import billpay.BillPayService
import app.errors.ErrorMapper
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers

interface DisclaimerComponent {

    fun inject(ui: FenroTixDisclaimerFragment)

    class PresenterFactory(private val fragment: FenroTixDisclaimerFragment,
                           private val model: FenroTixDisclaimerModel) {

        fun createPresenter(interactor: VelreRioService,
                            rxSchedulers: SchedulerTransformers,
                            resources: Resources,
                            errorFactory: ErrorMapper,
                            surveyManager: BillPayService): ScreenView = DisclaimerPresenter(
                interactor, rxSchedulers, resources, fragment, model, errorFactory, surveyManager)
    }
}
