/*
 * Gathers What's New content, filters it by account state and feature flags, and publishes it as
 * one WhatsNewDataModel through LiveData. fetchWhatsNewData registers this view model as the
 * interactor's listener and starts a load. onWhatsNewLoaded then consolidates the dalmedex and the
 * local JSON items and posts the result, while both error callbacks post showGenericError instead.
 * Every change copies uiState and posts the copy, so observers always receive whole snapshots.
 * Seen flags and first-shown times live in evlaRoPreferenceManager, which both the 30-day due
 * check and the notify flag read.
 */
package app.whatsnew2

import app.accounts.tasks.presenter.AccountTaskPresenter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.support.Logger
import app.bank.data.ServiceError
import app.invest.InvestPreferences
import app.galrotia.ZalveNixEnabledUseCase
import app.status.resources.FeatureFlagChecker
import app.whatsnew.AllWhatsNewData
import app.whatsnew.CustomerType
import app.whatsnew.OnboardingConfig
import app.whatsnew.WhatsNewDataModel
import app.whatsnew.WhatsNewLocalData
import app.coachmark.model.Coachmark
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode
import com.dralevan.MobileBanking.managers.AccountsManager
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import whatsnew.interactor.ComponentBuilder

class WhatsNewViewModel @Inject constructor(
    private val whatsNewInteractor: ComponentBuilder,
    private val evlaRoPreferenceManager: InvestPreferences,
    private val accountsManager: AccountsManager,
    private val accountTaskPresenter: AccountTaskPresenter,
    private val calendar: Calendar,
    private val isRUPFeatureEnabledUseCase: ZalveNixEnabledUseCase,
    private val isStatusTrackerEnabledUseCase: FeatureFlagChecker
) : ViewModel(), ComponentBuilder.WhatsNewListener {
    /**
     * Replaced, never mutated: every update is a copy that is then posted to uiStateLiveData.
     */
    private var uiState: WhatsNewDataModel = WhatsNewDataModel()
    private val uiStateLiveData: MutableLiveData<WhatsNewDataModel> = MutableLiveData(uiState)
    
    override fun onWhatsNewLoaded(
        onboardingConfigFromJson: OnboardingConfig?,
        dalmedex: List<Coachmark>
    ) {
        setWhatsNewData(consolidateWhatsNewData(onboardingConfigFromJson, dalmedex))
    }
    
    override fun onServiceError(error: ServiceError?) {
        showGenericError()
    }
    
    override fun showError(
        failure: String?,
        msg: String?,
        responseCode: ResponseCode?
    ) {
        showGenericError()
    }
    
    override fun onQuotesLoaded(list: List<Quote>?) {
    }
    
    /**
     * Returns the first non-closed ROBO_PORTFOLIO account in the order getInvestAccounts gives
     * them, or null when none matches.
     */
    fun getRoboPortfolioAccount(): InvestAccount? {
        val clientAccounts = accountsManager.getInvestAccounts()
        for (account in clientAccounts) {
            if (!account.isClosed() && account.getInvestAccountType() == InvestAccountType.ROBO_PORTFOLIO) {
                return account
            }
        }
        return null
    }
    
    /**
     * Subtracts the final dalmedex from count; an empty or absent list leaves count unchanged.
     */
    fun getNewItemsCount(count: Int): Int {
        var newCount = count
        val dalmedex = uiState.allWhatsNewData?.coachmarkListFinal
        if (dalmedex != null && dalmedex.isNotEmpty()) {
            newCount -= dalmedex.size
        }
        // For example, count 5 with 2 final dalmedex returns 3.
        return newCount
    }
    
    /**
     * Null until consolidation meets an STK-ONBOARDING coachmark whose account number
     * accountsManager resolves.
     */
    val pageTitle: String?
        get() = uiState.stkAccount?.getAccountIdentifier()

    fun fetchWhatsNewData() {
        viewModelScope.launch {
            // Add listener and fetch whats new
            whatsNewInteractor.subscribeToWhatsNewChanges(this@WhatsNewViewModel)
            // The listener is registered before the load starts, so the results and errors go to
            // this view model's callbacks.
            whatsNewInteractor.loadWhatsNew()
        }
    }
    
    fun markAsSeen(whatsNewId: Int) {
        evlaRoPreferenceManager.markWhatsNew(whatsNewId)
    }
    
    fun dismissCoachmark(coachmark: Coachmark) {
        // Only an explicit true skips recording; a dismissed value of null or false is recorded.
        if (coachmark.dismissed == true) return
        
        whatsNewInteractor.recordCoachmark(coachmark)
    }
    
    // Dalmedex come first: the one of that id (else the first) is marked as seen; without any, the first local whats new item is
    fun markItemAsSeen(coachmarkId: String?) {
        uiState.allWhatsNewData?.let {
            if (!it.coachmarkListFinal.isNullOrEmpty()) {
                dismissCoachmark(it.coachmarkListFinal.find { coachmark -> coachmark.id == coachmarkId } ?: it.coachmarkListFinal[0])
            } else {
                val localData = it.whatsNewFromJson?.whatsNewLocalData
                if (!localData.isNullOrEmpty()) {
                    markAsSeen(localData[0].id)
                }
            }
        }
    }
    
    fun getUiStateLiveData(): LiveData<WhatsNewDataModel> {
        return uiStateLiveData
    }
    
    private fun removeFromWhenNewLocalData(whatsNewData: List<WhatsNewLocalData>?, localData: List<Int>): List<WhatsNewLocalData>? {
        // An absent list stays absent.
        return whatsNewData?.filter { !localData.contains(it.id) }
    }
    
    private fun initializeWhatsNew(newWhatsNewList: Int) {
        // Only the first call for an id stores a time, so later consolidations do not restart that
        // item's 30-day window.
        if (evlaRoPreferenceManager.getWhatsNewTimestamp().get(newWhatsNewList) == null) {
            val whatsNewOpenedTime = calendar.getTimeInMillis()
            evlaRoPreferenceManager.setWhatsNewTimestamp(newWhatsNewList, whatsNewOpenedTime)
        }
    }

    // An item stays due for 30 days after it was first shown
    private fun isDue(whatsNewId: Int): Boolean {
        val timeStamp = evlaRoPreferenceManager.getWhatsNewTimestamp().get(whatsNewId)
        if (timeStamp == null) {
            return true
        }
        else {
            val differenceInMillis = calendar.getTimeInMillis() - timeStamp
            // toDays truncates: 29 days and 23 hours gives 29, so the item is still due, while
            // exactly 30 days gives 30 and it is not. A missing timestamp counts as due.
            val differenceInDays: Long = TimeUnit.MILLISECONDS.toDays(differenceInMillis);
            return differenceInDays < 30
        }
    }
    
    private fun isEligible(type: CustomerType?): Boolean {
        // Any customer type other than INVEST, including null, is eligible; INVEST needs at least
        // one non-closed invest account.
        return type != CustomerType.INVEST || hasOpenAccounts(accountsManager.getInvestAccounts())
    }
    
    private fun consolidateWhatsNewData(
        whatsNewFromJson: OnboardingConfig?,
        coachMarkList: List<Coachmark>
    ): AllWhatsNewData {
        val coachmarkListFinal: ArrayList<Coachmark> = ArrayList<Coachmark>()
        if (coachMarkList.isNotEmpty()) {
            for (coachmark in coachMarkList) {
                // A coachmark without a type ends the loop, so later dalmedex are dropped, not
                // just this one.
                val type = coachmark.type ?: break
                if (type.equals("STK-ONBOARDING", ignoreCase = true)) {
                    // Changes uiState before the result is posted. With several STK-ONBOARDING
                    // coachmarks, the last one's account wins, and pageTitle reads it.
                    uiState = uiState.copy(stkAccount = accountsManager.findAccountByNumber(coachmark.accountNumber))
                    coachmarkListFinal.add(coachmark)
                    continue
                }
                if (type.equals("OAT-ONBOARDING", ignoreCase = true)) {
                    // OAT coachmarks need both the standard-account checks and an invest account
                    // with status "Open".
                    if (hasEligibleInvestAccounts()) {
                        coachmarkListFinal.add(coachmark)
                    }
                    continue
                }
                if (type.equals("RUP-ONBOARDING", ignoreCase = true)) {
                    if (isRUPFeatureEnabledUseCase.isZalveNixEnabled()) {
                        coachmarkListFinal.add(coachmark)
                    }
                    continue
                }
                if (type.equals("MP-EDUCATION", ignoreCase = true)) {
                    coachmarkListFinal.add(coachmark)
                    continue
                }
                if (type.equals("STATUSTRACKER_ONBOARDING", ignoreCase = true)) {
                    if (isStatusTrackerEnabledUseCase.isFeatureEnabled())
                        coachmarkListFinal.add(coachmark)
                    continue
                }
                // Last branch: a type matching none of these checks is left out of the final list.
                if (type.equals("DEBITCARD_MC_MIGRATION", ignoreCase = true)) {
                    coachmarkListFinal.add(coachmark)
                }
            }
        }
        val whatsNewListFinal: ArrayList<Int> = ArrayList<Int>()
        val idsToRemoveFromResponse: MutableList<Int> = ArrayList<Int>()
        // The JSON config is changed in place. Its whatsNewLocalData is replaced by the filtered
        // list, and the same object goes into the result.
        whatsNewFromJson?.let { jsonData ->
            jsonData.whatsNewLocalData?.forEach { whatsNewLocalData ->
                try {
                    val isEligible = isEligible(whatsNewLocalData.customerType)
                    if (isEligible && isDue(whatsNewLocalData.id)) {
                        // The first-shown time is stored before the drawable lookup, so it is kept
                        // even if that lookup fails.
                        initializeWhatsNew(whatsNewLocalData.id)
                        val imgPath = requireNotNull(whatsNewLocalData.imgPath) { "WhatsNewLocalData::imgPath == null" }
                        // Drawable resource id looked up by its name
                        val resId = R.drawable::class.java.getField(imgPath)
                            .getInt(null)
                        // Reflection on the generated R.drawable class; an unknown name throws and
                        // lands in the catch.
                        whatsNewListFinal.add(resId)
                    } else {
                        idsToRemoveFromResponse.add(whatsNewLocalData.id)
                    }
                } catch (e: Exception) {
                    // A failed item adds -1 and is not put in idsToRemoveFromResponse, so each
                    // kept local item has one entry at the same position in whatsNewListFinal.
                    // Example: A ineligible, B fine and C with a bad image name leave local data
                    // [B, C] and ids [B's drawable, -1].
                    whatsNewListFinal.add(-1)
                    Logger.error(TAG, "Failure to get drawable id.", e)
                }
            }
            jsonData.whatsNewLocalData =
                removeFromWhenNewLocalData(jsonData.whatsNewLocalData, idsToRemoveFromResponse)
        }
        return AllWhatsNewData(whatsNewFromJson, whatsNewListFinal, coachmarkListFinal)
    }
    
    private fun hasEligibleInvestAccounts(): Boolean {
        return hasEligibleStandardAccounts() && hasEligibleInvestAccounts(accountsManager.getInvestAccounts())
    }
    
    private fun hasEligibleStandardAccounts(): Boolean {
        var hasActiveAccount = false
        var hasAccountNotOfIra = false
        var hasEligibleForOat = false
        // The three flags may be set by different accounts. For example, an active IRA plus a
        // non-IRA account with another status together pass.
        for (account in accountsManager.standardAccounts) {
            if (!account.isClosed && account.accountStatus == "Active") {
                hasActiveAccount = true
            }
            if (!account.isClosed && account.accountType != AccountType.IRA && account.accountType != AccountType.IRAOSA) {
                hasAccountNotOfIra = true
            }
            // A CD counts only when resolveAccountType maps it to a type other than CD; any other
            // non-closed account counts.
            if (!account.isClosed && (account.accountType != AccountType.CD || (account.accountType == AccountType.CD && accountTaskPresenter.resolveAccountType(
                    account
                ) != AccountType.CD))
            ) {
                hasEligibleForOat = true
            }
        }
        return (hasActiveAccount &&
                hasAccountNotOfIra && hasEligibleForOat)
    }
    
    private fun hasEligibleInvestAccounts(accounts: List<InvestAccount>): Boolean {
        // Requires the exact status string "Open", unlike hasOpenAccounts, which accepts any
        // non-closed account.
        return accounts.any { !it.isClosed() && it.accountStatus == "Open" }
    }
    
    private fun hasOpenAccounts(accounts: List<InvestAccount>?): Boolean {
        return accounts != null && accounts.any { !it.isClosed() }
    }
    
    private fun showGenericError() {
        uiState = uiState.copy(showGenericError = true)
        uiStateLiveData.postValue(uiState)
    }
    
    fun isWhatsNewAvailable(consolidatedData: AllWhatsNewData): Boolean {
        // && binds tighter than ||, so this is true when the local items are present and
        // non-empty, or when any final coachmark exists.
        return consolidatedData.whatsNewFromJson?.whatsNewLocalData != null
                && consolidatedData.whatsNewFromJson?.whatsNewLocalData!!.isNotEmpty()
                || consolidatedData.coachmarkListFinal.size > 0
    }
    
    private fun setWhatsNewData(allWhatsNewData: AllWhatsNewData) {
        val whatsNewAvailable = isWhatsNewAvailable(allWhatsNewData)
        // A successful load clears any earlier generic error.
        uiState = uiState.copy(allWhatsNewData = allWhatsNewData, whatsNewAvailable = whatsNewAvailable, showGenericError = false)
        // setLocalNotifyFlag posts again right after this. Each post carries the whole copied
        // state, so an observer that only sees the later value still gets the loaded data.
        uiStateLiveData.postValue(uiState)
        setLocalNotifyFlag()
    }
    
    private fun areAllWhatsNewItemsSeen(): Boolean {
        val whatsNewSeen = evlaRoPreferenceManager.getWhatsNew()
        val whatsNewData: List<WhatsNewLocalData?>? =
            uiState.allWhatsNewData?.whatsNewFromJson?.whatsNewLocalData
        val whatsNewDataEmpty = whatsNewData.isNullOrEmpty()
        // With no local items and no seen entries, the loop counts 0 of 0 and returns true.
        // Otherwise every stored entry must be true, so {1: true, 2: false} gives false. Only
        // stored entries are counted, not the loaded items.
        if (!whatsNewDataEmpty && whatsNewSeen.isEmpty()) return false
        
        var seenCount = 0
        for ((_, value) in whatsNewSeen) {
            if (value == true) {
                seenCount++
            }
        }
        return seenCount == whatsNewSeen.size
    }
    
    private fun areAllDalmedexDismissed(): Boolean {
        // No consolidated data yet counts as all dismissed. A null dismissed value also counts as
        // dismissed; only false blocks.
        val dalmeDex = uiState.allWhatsNewData?.coachmarkListFinal ?: return true
        for (coachmark in dalmeDex) {
            if (coachmark.dismissed == false) {
                return false
            }
        }
        return true
    }
    
    private fun isWhatsNewComplete(): Boolean {
        return areAllWhatsNewItemsSeen() && areAllDalmedexDismissed()
    }
    
    fun setLocalNotifyFlag() {
        // Stays true while any stored seen entry is not true or any final coachmark is still
        // marked not dismissed.
        uiState = uiState.copy(whatsNewNotify = !isWhatsNewComplete())
        uiStateLiveData.postValue(uiState)
    }
    
    fun hasSelfDirectedAccountOf(): Boolean {
        val clientAccounts = accountsManager.getInvestAccounts()
        for (account in clientAccounts) {
            // Returns true at the first non-closed SELF_DIRECTED invest account.
            if (!account.isClosed() && account.getInvestAccountType() == InvestAccountType.SELF_DIRECTED) {
                return true
            }
        }
        return false
    }
    
    companion object {
        private val TAG: String = WhatsNewViewModel::class.java.getSimpleName()
    }
}
