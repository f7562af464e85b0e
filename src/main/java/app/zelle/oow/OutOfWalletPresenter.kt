/*
 * Drives the out-of-wallet screen. It keeps the account and reference ids from the view, and on
 * start it logs an analytics page state and submits a risk request for the reference id. The
 * response status code selects either the challenge or a no-security-questions dialog, and an
 * error shows a generic apology error. Cancel, close, access-blocked and settings calls pass
 * straight to matching view methods.
 */
package app.zelle.oow

import analytics.AnalyticsEvent
import app.tracking2.AnalyticsTracker
import app.zelle.ZelleActivityRepository
import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.RiskMitigationResponse
import javax.inject.Inject
import app.bank.data.ServiceError

class OutOfWalletPresenter @Inject constructor(
    private val view: OutOfWalletView,
    private val zelleActivityInteractor: ZelleActivityRepository
) : OutOfWalletPresenterContract {

    /**
     * Holds the risk-request subscription.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Both ids stay null until setParams runs. requestRiskCheck sends referenceId, and a challenge
     * response forwards fromAccountId.
     */
    private var fromAccountId: String? = null
    private var referenceId: String? = null

    override fun setParams(
        fromAccountId: String?,
        referenceId: String?,
        interruptFlow: String?
    ) {
        this.fromAccountId = fromAccountId
        this.referenceId = referenceId
    }

    override fun onOpenSettings() {
        view.launchIntent()
    }

    override fun onCancelRequested() {
        view.showCancelConfirmation()
    }

    override fun onCloseRequested() {
        view.closeScreen()
    }

    override fun onAccessBlocked() {
        view.showAccessBlockedDialog()
    }

    override fun onStart() {
        // Tracking happens before the request, so the start is logged even when the request fails.
        trackStartTransaction()
        requestRiskCheck()
    }

    private fun requestRiskCheck() {
        // Progress is shown before subscribing, and both the success and error paths hide it.
        view.showProgress()
        disposables.add(
            zelleActivityInteractor.submitOowRequest(referenceId).subscribe(
                { riskResponse ->
                    handleRiskResponse(riskResponse)
                },
                {
                    showGenericError()
                }
            )
        )
    }

    private fun handleRiskResponse(riskResponse: RiskMitigationResponse) {
        view.hideProgress()
        riskResponse.getStatusCode()?.let { code ->
            when {
                // Codes compare ignoring case, so usb_bus_721 also leads to the challenge; a null
                // code or any unlisted code only hides progress.
                code.equals("USB_BUS_721", true) -> {
                    view.navigateToChallenge(
                        riskResponse.oowQuestions,
                        fromAccountId
                    )
                }
                code.equals("USB_BUS_725", true) ||
                    code.equals("USB_BUS_732", true) -> {
                    view.showNoSecurityQuestionsDialog()
                }
            }
        }
    }

    private fun trackStartTransaction() {
        // The extras are built first and passed into the page-state call.
        val trackAnalyticsEvent = AnalyticsTracker.getInstance()
            .buildParamsWithExtras(
                AnalyticsEvent.START_TRANSACTION,
                "Send Money OOW",
                null
            )
        AnalyticsTracker.getInstance().trackPageState(
            "Identity Startup",
            "Send Money OOW",
            "OOW",
            trackAnalyticsEvent
        )
    }

    private fun showGenericError() {
        view.hideProgress()
        view.showError(ServiceError.apologyError())
    }
}
