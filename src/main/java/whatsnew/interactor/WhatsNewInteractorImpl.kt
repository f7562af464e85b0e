/*
 * Turns coachmark repository updates into what's-new callbacks for a single stored listener.
 * Subscribing starts collecting the repository's dalmeDex flow on a default-dispatcher scope. Each
 * Success emission launches its own job, which loads the bundled OnboardingConfig on the IO
 * dispatcher and hands it to the listener together with the coachmarks. Failure emissions are only
 * logged. Refresh and completion calls go straight to the repository, and any error they throw is
 * logged.
 */
package whatsnew.interactor

import app.account.support.Logger
import app.coachmark.model.Coachmark
import app.coachmark.repository.CoachmarkRepository
import dispatchers.DispatcherProvider
import app.invest.quotes.BaseQuotesPresenter
import app.result.Failure
import app.result.Success
import app.whatsnew.OnboardingConfig
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WhatsNewInteractorImpl : BaseQuotesPresenter(), ComponentBuilder {

    //region Dependencies
    @Inject
    lateinit var coachmarkRepository: CoachmarkRepository
    @Inject
    lateinit var dispatcherProvider: DispatcherProvider
    //endregion

    //region Members
    private var listener: ComponentBuilder.WhatsNewListener? = null
    /**
     * Installed in the scope below, so any uncaught exception in a coroutine launched from that
     * scope is logged as a coachmark error.
     */
    private val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, e -> logCoachmarkError(e) }
    private val scope: CoroutineScope
    //endregion

    //region Constructors
    init {
        val appComponent = AllyBankApplication.getComponent()?: throw IllegalArgumentException("AppComponent == null")
        appComponent.inject(this)
        // Built only after inject, because the dispatcher provider is a lateinit field and reading
        // it earlier would throw.
        scope = CoroutineScope(dispatcherProvider.default + exceptionHandler)
    }
    //endregion

    //region Private Methods
    private fun logCoachmarkError(ex: Throwable) {
        Logger.e(
            WhatsNewInteractorImpl::class.java.simpleName,
            "Coachmark service error. Possible socket timeout. " + ex.localizedMessage
        )
    }

    /**
     * Returns the job without waiting for it, so emissions that arrive close together each start
     * an independent job and nothing here orders their callbacks.
     */
    private fun processSuccessDalmeDex(dalmedex: List<Coachmark>): Job {
        return scope.launch {
            // Stays null when the bundled resource cannot be read
            var whatsnew: OnboardingConfig? = null

            try {
                // The raw resource is read on the IO dispatcher; any failure is logged and the
                // listener still gets the dalmedex with a null config.
                whatsnew = withContext(dispatcherProvider.io) {
                    readResource(R.raw.whatsnew, OnboardingConfig::class.java)
                }
            } catch (ex: Throwable) {
                Logger.f(WhatsNewInteractorImpl::class.java.simpleName, ex.localizedMessage, ex)
            }

            // The listener is read at delivery time, so the most recently subscribed listener
            // receives the result.
            listener?.onWhatsNewLoaded(whatsnew, dalmedex)
        }
    }
    //endregion

    //region Public Methods
    override fun subscribeToWhatsNewChanges(listener: ComponentBuilder.WhatsNewListener) {
        this.listener = listener
        scope.launch {
            // Suspends for as long as the flow keeps emitting, and any other result type is
            // ignored.
            coachmarkRepository.dalmeDex.collect {
                when (it) {
                    is Failure -> logCoachmarkError(it.throwable)
                    is Success -> processSuccessDalmeDex(it.data)
                    else -> Unit
                }
            }
        }
    }

    override fun recordCoachmark(coachmark: Coachmark) {
        try {
            coachmarkRepository.setCoachMarkCompleted(coachmark)
        } catch (e: Throwable) {
            Logger.e(WhatsNewInteractorImpl::class.java.simpleName, e.localizedMessage)
        }
    }

    override fun loadWhatsNew() {
        try {
            coachmarkRepository.refresh()
        } catch (e: Throwable) {
            Logger.d(this, e)
            // Passes the exception's cause rather than the exception itself, so handleError gets
            // null when the thrown error has no cause.
            handleError(e.cause, R.string.whatsnew_download_error_msg, listener)
        }
    }
    //endregion
}
