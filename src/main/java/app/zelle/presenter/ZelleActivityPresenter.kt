/*
 * Drives the Zelle entry screen. start routes by the bank-user flag and by the screen set through
 * setScreen. Outage screens go straight to the view, the token and two-way SMS screens start their
 * own checks, and any other screen loads the profile, then the settings, and branches on them.
 * Each path that gets past these checks ends in subscribeToInvoices, which hands the first final
 * unpaid inbound invoice to the view. Rx subscriptions collect in one CompositeDisposable and the
 * risk call runs in a Main-dispatcher scope; detach tears both down.
 */
package app.zelle.presenter

import app.account.support.Logger
import app.mapping.AccountMappers
import app.mapping.SessionState
import app.mapping.ZelleApiService
import app.zelle.core.ZelleScreen
import app.zelle.core.ZelleTextUtils
import app.zelle.outage.ZelleIneligibilityReason
import app.zelle.risk.isTwoWaySmsChallenge
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import zelle.sms2.GetRiskStatusUseCase

class ZelleActivityPresenter @Inject constructor(
    val view: ZelleView,
    private val zelleInteractor: ZelleApiService,
    private val cache: SessionState,
    @Named("isBankUser") private val isBankUser: Boolean,
    @Named("bankContact") private val bankContact: String,
    private val riskStatusUseCase: GetRiskStatusUseCase
) : ZellePresenter {

    /**
     * Defaults to UNAVAILABLE, which start treats as the fallback case and answers by loading
     * accounts.
     */
    private var currentScreen = ZelleScreen.UNAVAILABLE
    private val disposables = CompositeDisposable()
    /**
     * Main dispatcher so the view is called on the UI thread; this scope is cancelled in
     * detach.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Dials the injected bankContact string.
     */
    override fun onCallAllyClicked() {
        view.callPhoneNumber(bankContact)
    }

    override fun setScreen(zelleScreenToShow: ZelleScreen) {
        currentScreen = zelleScreenToShow
    }

    override fun detach() {
        // The Rx subscriptions are disposed and a running fetchRiskStatus coroutine is cancelled.
        disposables.dispose()
        scope.cancel()
    }

    override fun start() {
        // Non-bank users get the ineligible outage whatever screen was set.
        if (!isBankUser) {
            view.showOutage(ZelleIneligibilityReason.INELIGIBLE)
        } else {
            // The token check uses the cached last code, or an empty string when none is cached.
            when {
                (currentScreen == ZelleScreen.SUSPENDED_OUTAGE) -> view.showOutage(ZelleIneligibilityReason.ZELLE_SUSPENDED)
                (currentScreen == ZelleScreen.RESTRICTED_HOLD_OUTAGE) -> view.showOutage(ZelleIneligibilityReason.ZELLE_RESTRICTED_HOLD)
                (currentScreen == ZelleScreen.EMAIL_OUTAGE) -> view.showOutage(ZelleIneligibilityReason.ZELLE_EMAIL_OUTAGE)
                (currentScreen == ZelleScreen.PROFILE_RESTRICTION) -> view.showOutage(ZelleIneligibilityReason.ZELLE_PROFILE_RESTRICTION)
                (currentScreen == ZelleScreen.VERIFY_RESTRICTED_TOKENS) -> fetchTokens(cache.lastCode.orEmpty())
                (currentScreen == ZelleScreen.TWO_WAY_SMS) -> fetchRiskStatus()
                else -> fetchAccounts()
            }
        }
    }

    fun fetchAccounts() {
        view.showProgress()
        val subscription = zelleInteractor.loadProfile()
            .subscribe(
                { r ->
                    val summaries = r?.accountSummary?.size ?: 0
                    // A null profile or a null summary list counts as zero accounts, so the user
                    // is shown as ineligible rather than signed on.
                    if (summaries <= 0) {
                        view.hideProgress()
                        view.showOutage(ZelleIneligibilityReason.INELIGIBLE)
                    } else {
                        // Progress stays visible here; the settings and invoice steps hide it.
                        performSignOn()
                    }
                },
                {
                    view.hideProgress()
                    view.showOutage(ZelleIneligibilityReason.UNAVAILABLE)
                }
            )
        disposables.add(subscription)
    }

    /**
     * Only the progress indicator reacts to the schedule call; its result is dropped on both
     * success and error.
     */
    override fun onTokenFlowBack(accountId: String) {
        view.showProgress()
        val subscription = zelleInteractor.fetchSchedule(accountId)
            .subscribe(
                {
                    view.hideProgress()
                },
                {
                    view.hideProgress()
                }
            )
        disposables.add(subscription)
    }

    private fun performSignOn() {
        val subscription = zelleInteractor.fetchSettings()
            .subscribe(
                { t ->
                    when {
                        // Order matters: a token restriction hold beats a two-way SMS challenge,
                        // which beats registration, so a user who is held and registered sees the
                        // restriction outage.
                        t.isUserTokenRestrictionHold -> {
                            view.hideProgress()
                            view.showOutage(ZelleIneligibilityReason.ZELLE_PROFILE_RESTRICTION)
                        }
                        t.isTwoWaySmsChallenge() -> {
                            fetchRiskStatus()
                        }
                        t.isP2pRegistered -> {
                            subscribeToInvoices()
                        }
                        else -> {
                            // A user with no hold, no challenge and no registration gets the
                            // welcome screen.
                            view.hideProgress()
                            view.showWelcome()
                        }
                    }
                },
                {
                    view.hideProgress()
                    view.showOutage(ZelleIneligibilityReason.UNAVAILABLE)
                }
            )
        disposables.add(subscription)
    }

    private fun fetchTokens(authCode: String) {
        view.showProgress()
        val subscription = zelleInteractor.fetchHistory(authCode)
            .subscribe(
                { tokens ->
                    view.hideProgress()
                    // A restricted or ineligible token is shown for verifying; with all enabled, invoices load.
                    if (!AccountMappers.allEnabled(tokens)) {
                        view.hideProgress()
                        view.showOutage(ZelleIneligibilityReason.ZELLE_NO_PAYEES)
                    } else {
                        subscribeToInvoices()
                    }
                },
                {
                    // A failed token call still loads invoices, unlike a result whose tokens are
                    // not all enabled.
                    view.hideProgress()
                    subscribeToInvoices()
                }
            )
        disposables.add(subscription)
    }

    private fun subscribeToInvoices() {
        val subscription = zelleInteractor.loadAccounts()
            .subscribe(
                {
                    view.hideProgress()
                    if (it != null) {
                        // Invoices come from getInBoundInvoices filtered by
                        // ZelleTextUtils.filterFinalUnpaid; only the first of that list is passed
                        // on, with the unpaid total.
                        val unpaidInvoices = it.getInBoundInvoices?.let { list ->
                            ZelleTextUtils.filterFinalUnpaid(
                                list
                            )
                        }
                        if (unpaidInvoices?.isNotEmpty() == true) {
                            view.onInvoiceSelected(it.inboundUnpaidTotal, unpaidInvoices[0])
                            return@subscribe
                        }
                    }
                    // A null result, a missing list or an empty filtered list each report a zero
                    // total and no invoice.
                    view.onInvoiceSelected(0, null)
                },
                {
                    view.hideProgress()
                    view.showOutage(ZelleIneligibilityReason.UNAVAILABLE)
                }
            )
        disposables.add(subscription)
    }

    private fun fetchRiskStatus() {
        scope.launch {
            try {
                // The risk result is not used; the call only has to finish or fail before invoices
                // load.
                riskStatusUseCase.getRiskStatus()
            } catch (e: Exception) {
                Logger.error(this, "Fetch risk status exception", e)
            } finally {
                // Runs whether the risk call succeeds or throws, so the flow moves on to
                // invoices unless the scope was cancelled.
                if (isActive) {
                    subscribeToInvoices()
                }
            }
        }
    }
}
