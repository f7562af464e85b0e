/*
 * Joins the repository's payment history and invoice streams. On each combined emission it filters
 * the invoices and pushes every list to the view. loadInvoices subscribes first and then asks the
 * repository to load both, destroy drops the subscription, and a stream error becomes a
 * ServiceError shown by the view.
 */
package zelle.history

import app.zelle.ZelleActivityRepository
import app.zelle.core.ZelleErrorParser
import com.dralevan.MobileBanking.data.model.zelleactivity.Payment
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleInvoices
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import app.bank.data.ServiceError

class ZelleActivityHistoryPresenterImpl @Inject
constructor(private val view: ZelleActivityHistoryView,
            private val interactor: ZelleActivityRepository,
            private val errorMessageHelper: ZelleErrorParser) :
        ZelleActivityHistoryPresenter {
    private val subscriptions = CompositeDisposable()

    override fun loadInvoices() {
        view.showProgress()
        // combineLatest emits only after both subjects have a value, then again whenever either
        // changes, so each update re-renders all lists and reruns setupSearch.
        val disposable = Observable
                .combineLatest(interactor.historySubject, interactor.invoicesSubject,
                        BiFunction<List<Payment>, ZelleInvoices, Pair<List<Payment>, ZelleInvoices>> { pays, invoices -> Pair(pays, invoices) })
                .subscribe({ renderInvoices(it) }
                ) { showError(it) }
        subscriptions.add(disposable)

        // Loads are requested after subscribing, so values they push are observed even by a
        // subject that does not replay.
        interactor.loadPayments()
        interactor.loadInvoices()
    }

    override fun destroy() {
        subscriptions.clear()
    }

    fun renderInvoices(invoices: Pair<List<Payment>, ZelleInvoices>) {
        val payments = invoices.first
        val zelleInvoices = invoices.second

        view.hideProgress()

        val outgoing = zelleInvoices.singleInvoices?.filter { !it.isCompleted && !it.isPending } ?: emptyList()

        val incoming = zelleInvoices.getInboundInvoices()?.filter { !it.isPaid && !it.isOpen } ?: emptyList()

        val split = zelleInvoices.splitInvoices?.filter { !it.hasPending } ?: emptyList()

        view.showPayments(payments)
        view.showOutboundInvoices(outgoing)
        view.showInboundInvoices(incoming)
        view.showSplitInvoices(split)

        // For example, 3 payments and no invoices give 3, so the history shows; if all four lists
        // are empty, the no-history text shows.
        val itemsCount = payments.size + outgoing.size + incoming.size + split.size
        view.setHistoryVisible(itemsCount != 0)
        view.setupSearch()
    }

    // An error ends the combined stream, so later updates are not rendered until loadInvoices
    // subscribes again.
    fun showError(error: Throwable) {
        view.hideProgress()
        val title = errorMessageHelper.getErrorMessage(error)
        val message = errorMessageHelper.getErrorMessageForCode(title)
        view.showError(ServiceError(title, message))
    }
}
