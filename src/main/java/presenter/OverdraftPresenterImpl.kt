/*
 * Backs the overdraft screen. loadAccounts fetches the checking accounts and passes them to the
 * view. updateAccount remembers the tapped row and opens a selector over the flow's covering
 * accounts. onAccountSelected then links the picked account to that row's checking account, and
 * removeAccount unlinks it. Each link or unlink ends by redrawing its row, and each failure shows
 * the same generic error text.
 */
package presenter

import accounts.listitems.AccountListState
import android.content.res.Resources
import app.accounts.ui.AccountItem
import app.accounts.ui.AccountMapper
import app.rx.SchedulerTransformers
import com.dralevan.MobileBanking.R
import com.dralevan.lib.bank.accounts.domain.model.Account2
import flow.FlowController
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

/** Loads the checking accounts and links or unlinks their covering accounts through the flow. */
class OverdraftPresenterImpl(
    private val schedulers: SchedulerTransformers,
    private val resources: Resources,
    private val view: OverdraftPresenter.View,
    private val flow: FlowController,
    private val mapper: AccountMapper
) : OverdraftPresenter {

    /**
     * Holds every subscription this presenter starts.
     */
    private val disposables = CompositeDisposable()
    /**
     * Row indexes passed in by the view are looked up in this list.
     */
    private var accounts: List<Account2> = emptyList()
    /** The row whose covering account is being picked; -1 when none. */
    private var pendingIndex = -1

    override fun loadAccounts() {
        // The schedulers' transformer decides the threads on which the fetch runs and the result
        // is delivered.
        disposables.add(
            flow.loadCheckingAccounts()
                .compose(schedulers.singleTransformer<List<Account2>>())
                .subscribe({ loaded ->
                    accounts = loaded.filter { mapper.toItem(it)?.type != 9 }
                    view.setProgressVisible(loaded.isNotEmpty())
                    view.setEmptyVisible(loaded.isEmpty())
                    view.showAccounts(mapper.toItems(loaded))
                }, { showError() })
        )
    }

    /**
     * The index is kept until onAccountSelected, because the selector returns only the picked
     * account.
     */
    override fun updateAccount(index: Int, item: AccountItem) {
        pendingIndex = index
        // The selector gets a single list state built from the flow's covering accounts.
        view.openAccountSelector(listOf(AccountListState(flow.coveringAccounts())))
    }

    override fun onAccountSelected(account: Account2) {
        // With no pending row (-1) or an index past the list, getOrNull gives null and the pick is
        // ignored. pendingIndex is then left as it was.
        val checking = accounts.getOrNull(pendingIndex) ?: return
        // pendingIndex is read here, before the reset below, so the refresh still targets the
        // picked row.
        refreshAfter(pendingIndex, checking, flow.link(checking, account))
        pendingIndex = -1
    }

    override fun removeAccount(index: Int, item: AccountItem) {
        val checking = accounts.getOrNull(index) ?: return
        // Unlinking needs no selector, so the row index is used directly.
        refreshAfter(index, checking, flow.unlink(checking))
    }

    private fun refreshAfter(index: Int, checking: Account2, change: Completable) {
        // On success the checking account is mapped again and only its row is redrawn. Any error
        // shows the generic message.
        disposables.add(
            change.compose(schedulers.completableTransformer())
                .subscribe({ view.onAccountRefreshed(index, mapper.toItem(checking)) }, { showError() })
        )
    }

    private fun showError() {
        view.showMessage(resources.getString(R.string.generic_error_message))
    }
}
