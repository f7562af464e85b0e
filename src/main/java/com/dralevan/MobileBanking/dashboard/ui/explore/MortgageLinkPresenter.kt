/*
 * Turns a chosen mortgage type into a link shown on the view. Only when the app controller's
 * loading state is exactly true does it fetch a prefill from the API and show its preapproval URL.
 * In every other case, on a null URL, or on any error, it shows a fixed deep link for the type.
 * Requests pass through the injected scheduler transformer and are held in a CompositeDisposable
 * that onPause clears.
 */
package com.dralevan.MobileBanking.dashboard.ui.explore

import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.AppController
import com.dralevan.MobileBanking.dashboard.ui.explore.mortgage.models.MortgagePrefillResponse
import app.format.DeepLinkUtils
import app.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mortgage.MortgageType
import mortgage.MortgagePrefillApi
import app.rx.SchedulerTransformers

class MortgageLinkPresenter
@Inject constructor(private val view: ExploreView) : ExploreController {

    @Inject lateinit var mortgageAPI: MortgagePrefillApi
    @Inject lateinit var rxSchedulers: SchedulerTransformers
    @Inject lateinit var applicationInteractor: AppController

    private val disposables = CompositeDisposable()

    init {
        // Field injection runs in init, so the lateinit fields are set before any method can use
        // them; requireNotNull throws if the application component is null.
        requireNotNull(AllyBankApplication.getComponent()).inject(this)
    }

    private fun handlePrefillResponse(type: MortgageType, response: MortgagePrefillResponse) {
        view.showMessage(response.preapprovalUrl ?: getDefaultMortgageLink(type))
    }

    // The throwable is ignored, so every failure falls back to the fixed link.
    private fun handlePrefillError(type: MortgageType, throwable: Throwable) {
        view.showMessage(getDefaultMortgageLink(type))
    }

    override fun onLeadTypeSelected(mortgageType: MortgageType) {
        // False and null both skip the request and show the default link at once.
        if (applicationInteractor.loadingState.value != true) {
            view.showMessage(getDefaultMortgageLink(mortgageType))
            return
        }

        val prefillResponse = when (mortgageType) {
            MortgageType.PURCHASE -> mortgageAPI.getPurchasePrefill()
            MortgageType.REFINANCE -> mortgageAPI.getRefinancePrefill()
        }

        // Loading is shown only on the fetch path, and no separate hide call follows; both
        // handlers end in showMessage.
        view.showLoading()

        // onTerminateDetach drops references once the Single ends or is disposed, and addTo
        // registers the subscription so onPause can cancel it.
        prefillResponse
            .compose(rxSchedulers.getIoToMainTransformerSingle())
            .onTerminateDetach()
            .subscribe(
                    { response -> handlePrefillResponse(mortgageType, response) },
                    { error -> handlePrefillError(mortgageType, error) }
            )
            .addTo(disposables)
    }

    // Clearing the CompositeDisposable cancels any request in flight but keeps it usable: a request
    // started after this is added and runs normally.
    override fun onPause() {
        disposables.clear()
    }

    // This when, like the one in onLeadTypeSelected, covers every MortgageType with no else, so a
    // new type will not compile until both are updated.
    private fun getDefaultMortgageLink(type: MortgageType): String {
        return DeepLinkUtils.convertDeepLink(when (type) {
            MortgageType.PURCHASE -> "ally://mortgageLead"
            MortgageType.REFINANCE -> "ally://homeRefinance"
        })
    }
}
