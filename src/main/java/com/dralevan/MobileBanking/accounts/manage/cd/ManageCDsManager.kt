/*
 * Declares the contract for CD account state and term interest data, and supplies the one shared
 * implementation, a ManageCdsPresenter wired to the application's scheduler transformers and the
 * AccountsManager singleton.
 */
package com.dralevan.MobileBanking.accounts.manage.cd

import app.account3.FrequencyOption
import app.account3.TermFrequencyGroup
import app.result.Resource
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.lib.bank.accounts.domain.model.Account2 as Account
import com.dralevan.MobileBanking.managers.AccountsManager

/**
 * Lazily created single store for CD accounts, the selected CD account and term interest frequencies.
 */
interface ManageCdsManager {

    val cdAccountsState: io.reactivex.subjects.BehaviorSubject<Resource<List<Account>>>
    fun setTerms(termsList: List<TermFrequencyGroup>)
    fun refreshAccounts()
    val cdAccounts: List<Account>?
    var selectedAccount: Account?
    fun fetchTerms()
    fun clear()
    val interestRates: HashMap<String, HashMap<String, FrequencyOption>>

    companion object {
        // Built on the first getInstance call; requireNotNull throws if the app component is not
        // yet available, and because the initializer then fails, a later call tries again.
        private val instanceLazy = lazy { ManageCdsPresenter(requireNotNull(AllyBankApplication.getComponent()) { "AppComponent == null" }.schedulerTransformers(), AccountsManager.getInstance()) }

        fun getInstance(): ManageCdsManager {
            return instanceLazy.value
        }
    }
}
