/*
 * Mirrors the AccountsManager account stream as a CD-only stream and keeps term interest
 * frequencies in memory. The subscription starts in the constructor: each emission is mapped on
 * the computation scheduler and republished on the main thread through cdAccountsState, which
 * replays its latest value and starts as UNINITIALIZED. cdAccounts reads that latest value, while
 * setTerms fills the map that interestRates exposes.
 */
package com.dralevan.MobileBanking.accounts.manage.cd

import app.account3.FrequencyOption
import app.account3.TermFrequencyGroup
import app.extensions.addTo
import app.result.Resource
import app.result.SUCCESS
import app.result.UNINITIALIZED
import app.rx.SchedulerTransformers
import com.dralevan.MobileBanking.managers.AccountsManager
import com.dralevan.lib.bank.accounts.domain.model.Account2 as Account
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType

/**
 * Holds the CD accounts, the selected CD account and the interest frequencies of each term.
 */
class ManageCdsPresenter constructor(private val schedulers: SchedulerTransformers,
                                     private val accountsManager: AccountsManager,
) : ManageCdsManager {

    /**
     * Collects the account stream subscription made in init.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    override val cdAccountsState: io.reactivex.subjects.BehaviorSubject<Resource<List<Account>>> = io.reactivex.subjects.BehaviorSubject.createDefault(UNINITIALIZED())

    /**
     * Keyed by term, then by frequency; LinkedHashMap keeps the order in which setTerms inserted
     * them.
     */
    private var termsInterestMap: HashMap<String, HashMap<String, FrequencyOption>> = LinkedHashMap()
    override var selectedAccount: Account? = null

    init {
        subscribeToAccounts()
    }

    override val cdAccounts: List<Account>?
        get() = when(val state = cdAccountsState.value) {
            is SUCCESS -> {
                state.data
            }
            else -> {
                null
            }
        }

    override val interestRates: HashMap<String, HashMap<String, FrequencyOption>>
        get() = termsInterestMap

    /**
     * Keeps accounts whose type is CD in their original order; no matches give an empty list.
     */
    private fun filterCDAccounts(items: List<Account>): List<Account> {
        val retList = ArrayList<Account>()
        items.forEach { product ->
            if (product.accountType == AccountType.CD) {
                retList.add(product)
            }
        }
        return retList
    }

    private fun subscribeToAccounts() {
        accountsManager.allAccountsSubject.subscribeOn(schedulers.mainThreadScheduler)
            .observeOn(schedulers.computationScheduler())
            .map(::mapListState)
            .observeOn(schedulers.mainThreadScheduler)
            .subscribe(::emitListState)
            .addTo(disposables)
    }

    /**
     * Only SUCCESS payloads are filtered; other states pass through unchanged so subscribers still
     * see them.
     */
    private fun mapListState(listState: Resource<List<Account>>): Resource<List<Account>> {
        return when (listState) {
            is SUCCESS -> {
                SUCCESS(filterCDAccounts(listState.data))
            }
            else -> {
                listState
            }
        }
    }

    private fun emitListState(data: Resource<List<Account>>) {
        cdAccountsState.onNext(data)
    }

    override fun refreshAccounts() {
        accountsManager.onLogout()
    }

    override fun setTerms(termsList: List<TermFrequencyGroup>) {
        // Clearing first leaves only this call's groups; a repeated term replaces the earlier
        // entry, as does a repeated frequency within one term, so two options with frequency
        // "Monthly" keep the second.
        termsInterestMap.clear()
        termsList.forEach { termsFrequency ->
            val frequencyMap = LinkedHashMap<String, FrequencyOption>()
            termsFrequency.postingFrequencies.forEach { termInterestFrequency ->
                frequencyMap[termInterestFrequency.frequency] = termInterestFrequency
            }
            termsInterestMap[termsFrequency.term] = frequencyMap
        }
    }

    override fun clear() {
        selectedAccount = null
        termsInterestMap.clear()
    }

    override fun fetchTerms() {
        accountsManager.refreshInsights()
    }
}
