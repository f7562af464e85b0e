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

    private var currentScreen = ZelleScreen.UNAVAILABLE
    private val disposables = CompositeDisposable()
    /**
     * Main dispatcher so the view is called on the UI thread; this scope is not cancelled in
     * onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreate() {
        view.showBankContact(bankContact)
    }

    override fun setScreen(zelleScreenToShow: ZelleScreen) {
        currentScreen = zelleScreenToShow
    }

    override fun onDestroy() {
        // Only the Rx subscriptions are disposed; a running fetchRiskStatus coroutine keeps going.
        disposables.dispose()
    }

    override fun start() {
        // Non-bank users are turned away before currentScreen is looked at.
        if (!isBankUser) {
            view.showReason(ZelleIneligibilityReason.INELIGIBLE)
        } else {
            when {
                (currentScreen == ZelleScreen.SUSPENDED_OUTAGE) -> view.showReason(ZelleIneligibilityReason.ZELLE_SUSPENDED)
                (currentScreen == ZelleScreen.RESTRICTED_HOLD_OUTAGE) -> view.showReason(ZelleIneligibilityReason.ZELLE_RESTRICTED_HOLD)
                (currentScreen == ZelleScreen.EMAIL_OUTAGE) -> view.showReason(ZelleIneligibilityReason.ZELLE_EMAIL_OUTAGE)
                (currentScreen == ZelleScreen.PROFILE_RESTRICTION) -> view.showReason(ZelleIneligibilityReason.ZELLE_PROFILE_RESTRICTION)
                (currentScreen == ZelleScreen.VERIFY_RESTRICTED_TOKENS) -> fetchTokens(cache.lastCode.orEmpty())
                (currentScreen == ZelleScreen.TWO_WAY_SMS) -> fetchRiskStatus()
                else -> fetchAccounts()
            }
        }
    }

    fun fetchAccounts() {
        view.showLoading()
        val subscription = zelleInteractor.getAccounts()
            .subscribe(
                { r ->
                    val summaries = r?.accountSummary?.size ?: 0
                    // A null response or null summary list counts as zero accounts and makes the
                    // user ineligible.
                    if (summaries <= 0) {
                        view.hideLoading()
                        view.showReason(ZelleIneligibilityReason.INELIGIBLE)
                    } else {
                        // Loading stays visible; the sign-on chain hides it later.
                        performSignOn()
                    }
                },
                {
                    view.hideLoading()
                    view.showReason(ZelleIneligibilityReason.UNAVAILABLE)
                }
            )
        disposables.add(subscription)
    }

    override fun fetchSchedule(accountId: String) {
        view.showLoading()
        val subscription = zelleInteractor.fetchSchedule(accountId)
            .subscribe(
                {
                    view.hideLoading()
                },
                {
                    view.hideLoading()
                }
            )
        disposables.add(subscription)
    }

    private fun performSignOn() {
        // Branch order matters: a restriction hold wins over a two-way SMS challenge, which wins
        // over registration.
        val subscription = zelleInteractor.performZelleSSO()
            .subscribe(
                { t ->
                    when {
                        t.isUserTokenRestrictionHold -> {
                            view.hideLoading()
                            view.showReason(ZelleIneligibilityReason.ZELLE_PROFILE_RESTRICTION)
                        }
                        t.isTwoWaySmsChallenge() -> {
                            // Loading is left shown; subscribeToInvoices hides it after the risk
                            // call.
                            fetchRiskStatus()
                        }
                        t.isP2pRegistered -> {
                            subscribeToInvoices()
                        }
                        else -> {
                            view.hideLoading()
                            view.showSignOnFailure()
                        }
                    }
                },
                {
                    view.hideLoading()
                    view.showReason(ZelleIneligibilityReason.UNAVAILABLE)
                }
            )
        disposables.add(subscription)
    }

    private fun fetchTokens(authCode: String) {
        view.showLoading()
        val subscription = zelleInteractor.fetchHistory(authCode)
            .subscribe(
                { tokens ->
                    view.hideLoading()
                    // When allEnabled holds, payees are reported missing; otherwise invoices load.
                    if (AccountMappers.allEnabled(tokens)) {
                        view.hideLoading()
                        view.showReason(ZelleIneligibilityReason.ZELLE_NO_PAYEES)
                    } else {
                        subscribeToInvoices()
                    }
                },
                {
                    view.hideLoading()
                    // A failed token fetch still continues to invoices instead of showing an
                    // error.
                    subscribeToInvoices()
                }
            )
        disposables.add(subscription)
    }

    private fun subscribeToInvoices() {
        val subscription = zelleInteractor.getInvoices()
            .subscribe(
                {
                    view.hideLoading()
                    if (it != null) {
                        val unpaidInvoices = it.inBoundInvoices?.let { list ->
                            ZelleTextUtils.instance.filterFinalUnpaid(
                                list
                            )
                        }
                        if (unpaidInvoices?.isNotEmpty() == true) {
                            // Shows the total together with the first unpaid item after filtering.
                            view.showInvoice(it.inboundUnpaidTotal, unpaidInvoices[0])
                            return@subscribe
                        }
                    }
                    // Reached with a null response, no inbound list or no unpaid items, all shown
                    // as zero with no invoice.
                    view.showInvoice(0, null)
                },
                {
                    view.hideLoading()
                    view.showReason(ZelleIneligibilityReason.UNAVAILABLE)
                }
            )
        disposables.add(subscription)
    }

    private fun fetchRiskStatus() {
        scope.launch {
            try {
                riskStatusUseCase.getRiskStatus()
            } catch (e: Exception) {
                Logger.error(this, "Fetch risk status exception", e)
            } finally {
                // Runs whether the risk call succeeds or throws, so the flow always moves on to
                // invoices.
                subscribeToInvoices()
            }
        }
    }
}
