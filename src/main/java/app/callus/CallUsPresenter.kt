/*
 * Fetches an estimated call wait time and turns it into the ordered list of contact rows that the
 * view shows. loadWaitTime picks one of two fetch paths. Each path runs the interactor call on the
 * io dispatcher, then switches to the main dispatcher to hand the result to its onXWaitTimeLoaded
 * handler. A handler pulls out the minutes, defaulting to 0, reads the login and account flags,
 * and passes everything to buildCallUsItems, whose list goes to view.showCallUsList. All
 * coroutines share one job, so cancel() stops pending loads.
 */
package app.callus

import android.content.res.Resources
import app.account.support.Logger
import app.system.InputValidator.isBankAccount
import app.system.InputValidator.isInvestmentAccount
import app.system.InputValidator.isWealthAccount
import app.auth3.AppSession
import dispatchers.DispatcherProvider
import app.wealth.model.RelationshipChecks
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import com.dralevan.MobileBanking.managers.RemoteConfig
import com.dralevan.call_us.models.ApigeeCallWaitTimeResponse
import com.dralevan.call_us.models.CallWaitTimeResponse
import com.dralevan.call_us.models.CallWaitTimes
import com.dralevan.call_us.models.WaitTime
import com.dralevan.call_us.usecases.IsApigeeEstimatedWaitTimeEnabled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CallUsPresenter constructor(
    private val view: CallUsView,
    mAppResources: Resources,
    mInteractor: CallUsInteractor,
    private val configManager: RemoteConfig,
    private val dispatcherProvider: DispatcherProvider,
    private val isApigeeEstimatedWaitTimeEnabled: IsApigeeEstimatedWaitTimeEnabled,
) : CallUsContract {

    private val resources = mAppResources
    private val interactor = mInteractor

    /**
     * Parent of every coroutine launched from scope. Once cancel() cancels it, the job stays
     * cancelled, so a later loadWaitTime launches coroutines that start already cancelled. The
     * presenter therefore cannot be reused after cancel.
     */
    private val job = SupervisorJob()
    /**
     * The io dispatcher runs the network fetch. The UI work is moved to main by the nested launch
     * calls.
     */
    private val scope = CoroutineScope(dispatcherProvider.io + job)

    //region loadWaitTime
    private val workingHoursText = mAppResources.getString(R.string.call_us_working_hours)
    /**
     * The feature check runs on every call, so each reload can pick a different endpoint and
     * response type.
     */
    override fun loadWaitTime() {
        if (isApigeeEstimatedWaitTimeEnabled()) {
            loadApigeeWaitTime()
        } else {
            loadLegacyWaitTime()
        }
    }

    private fun loadApigeeWaitTime() {
        scope.launch {
            try {
                // fetch wait time information
                val waitTimeResponse = interactor.getApigeeWaitTime()
                // This nested launch is a child of the fetch coroutine and runs on main, where the
                // view may be touched. A null response is replaced by an empty one, so the list is
                // still shown, just without a wait time.
                launch(dispatcherProvider.main) {
                    if (waitTimeResponse != null) {
                        onApigeeWaitTimeLoaded(waitTimeResponse)
                    } else {
                        onApigeeWaitTimeLoaded(ApigeeCallWaitTimeResponse())
                    }
                }
            } catch (ex: Exception) {
                // Any exception from the fetch is logged and replaced with an empty response. The
                // user still gets the contact list, only without the wait-time text.
                Logger.error(
                    this@CallUsPresenter::class.simpleName,
                    "getApigeeCallWaitTime failed with reason --> ${ex.stackTrace}"
                )
                launch(dispatcherProvider.main) {
                    onApigeeWaitTimeLoaded(ApigeeCallWaitTimeResponse())
                }
            }
        }
    }

    private fun loadLegacyWaitTime() {
        scope.launch {
            try {
                // fetch wait time information
                val waitTimeResponse = interactor.getLegacyWaitTime()
                // Same main-thread handoff as the other path, but with the legacy response type.
                launch(dispatcherProvider.main) {
                    if (waitTimeResponse != null) {
                        onLegacyWaitTimeLoaded(waitTimeResponse)
                    } else {
                        // WaitTime(0) means zero minutes, so createBankContactItem leaves the wait
                        // text empty.
                        onLegacyWaitTimeLoaded(CallWaitTimeResponse(CallWaitTimes(WaitTime(0))))
                    }
                }
            } catch (ex: Exception) {
                Logger.error(
                    this@CallUsPresenter::class.simpleName,
                    "getLegacyCallWaitTime failed with reason --> ${ex.stackTrace}"
                )
                launch(dispatcherProvider.main) {
                    onLegacyWaitTimeLoaded(CallWaitTimeResponse(CallWaitTimes(WaitTime(0))))
                }
            }
        }
    }

    //endregion

    override fun cancel() {
        // Cancels the shared job and with it every fetch or UI update still in flight.
        job.cancel()
    }

    private fun isInvestSectionEnabled(): Boolean {
        // Reads the injected config instance, not the RemoteConfig singleton that the load
        // handlers query.
        return configManager.isContactUsEnabled
    }

    //region buildContactList
    private fun buildFullContactList(waitTime: Int): ArrayList<CallUsItem> {
        // Produces the 5 bank rows, plus 5 invest rows when the config flag is on, so the list has
        // 5 or 10 items.
        val items = ArrayList<CallUsItem>()
        items.addAll(buildContactList(waitTime))

        if (isInvestSectionEnabled()) {
            items.addAll(buildInvestSection(createInvestItem()))
        }
        return items
    }

    private fun buildContactList(waitTime: Int): ArrayList<CallUsItem> {
        // Always returns 5 rows in this order: bank heading, inside-US sub-header, bank phone with
        // wait time, outside-US sub-header, and international bank phone.
        val items = ArrayList<CallUsItem>()
//        Heading for the bank account
        items.add(createBankAccountItem())

        //        US Numbers
        items.add(createHeaderItem(resources.getString(R.string.call_us_inside_us)))
        items.add(createBankContactItem(waitTime))

        //        International Numbers
        items.add(createHeaderItem(resources.getString(R.string.call_us_outside_us)))
        items.add(createInternationalContactItem())
        return items
    }

    /**
     * The caller supplies the heading, so this one layout serves the invest, invest-wealth and
     * wealth sections. The phone rows are always the invest numbers, with no wait-time text.
     */
    private fun buildInvestSection(investItem: CallUsItem.CallUsSectionHeading): ArrayList<CallUsItem> {
        val items = ArrayList<CallUsItem>()
        items.add(investItem)
        //        US Numbers
        items.add(createHeaderItem(resources.getString(R.string.call_us_inside_us)))
        items.add(createInvestContactItem())

        //        International Numbers
        items.add(createHeaderItem(resources.getString(R.string.call_us_outside_us)))
        items.add(createInvestInternationalItem())
        return items
    }

    private fun createHeaderItem(s: String): CallUsItem {
        return CallUsItem.CallUsSubHeader(s)
    }

    private fun createBankContactItem(waitTime: Int): CallUsItem.CallUsPhoneNumber {
        // Wait text appears only for positive minutes. For example, 7 fills the call_us_wait_time
        // format with 7, while 0 or a negative value gives an empty string.
        val waitTimeText = if (waitTime > 0) {
            String.format(resources.getString(R.string.call_us_wait_time), waitTime)
        } else {
            ""
        }
        return CallUsItem.CallUsPhoneNumber(
            EnvironmentSettings.getBankPhone(),
            workingHoursText,
            waitTimeText
        )
    }

    private fun createInvestContactItem(): CallUsItem.CallUsPhoneNumber {
        return CallUsItem.CallUsPhoneNumber(
            EnvironmentSettings.getInvestPhone(),
            workingHoursText,
            ""
        )
    }

    private fun createInvestInternationalItem(): CallUsItem {
        return CallUsItem.CallUsPhoneNumber(
            EnvironmentSettings.getInvestIntPhone(),
            workingHoursText,
            ""
        )
    }

    private fun createInternationalContactItem(): CallUsItem {
        return CallUsItem.CallUsPhoneNumber(
            EnvironmentSettings.getBankIntPhone(), workingHoursText, ""
        )
    }

    private fun createBankAccountItem(): CallUsItem {
        val heading = resources.getString(R.string.call_us_bank_account_title)
        val description = resources.getString(R.string.call_us_bank_account_description)
        return CallUsItem.CallUsSectionHeading(heading, description)
    }

    private fun createInvestItem(): CallUsItem.CallUsSectionHeading {
        val heading = resources.getString(R.string.call_us_invest_title)
        val description = resources.getString(R.string.call_us_invest_description)
        return CallUsItem.CallUsSectionHeading(heading, description)
    }

    private fun createInvestWealthItem(): CallUsItem.CallUsSectionHeading {
        val heading = resources.getString(R.string.call_us_invest_wealth_title)
        val description = resources.getString(R.string.call_us_invest_wealth_description)
        return CallUsItem.CallUsSectionHeading(heading, description)
    }

    private fun createWealthItem(): CallUsItem.CallUsSectionHeading {
        val heading = resources.getString(R.string.call_us_wealth_title)
        val description = resources.getString(R.string.call_us_wealth_description)
        return CallUsItem.CallUsSectionHeading(heading, description)
    }

    fun onApigeeWaitTimeLoaded(response: ApigeeCallWaitTimeResponse) {
        // The safe-call chain turns a missing bank, call or estimate into 0 minutes.
        val waitTime = response.bank?.call?.estimatedWaitTime ?: 0
        // The login and account flags are read when the response arrives, not when the load
        // started.
        val callUsItemsList = buildCallUsItems(
            waitTime,
            AllyBankApplication.isLoggedInFlag(),
            isBankAccount(),
            isInvestmentAccount(),
            RemoteConfig.getInstance().isContactUsEnabled,
            isWealthAccount(),
            isUsAccount()
        )
        view.showCallUsList(callUsItemsList)
    }

    fun onLegacyWaitTimeLoaded(response: CallWaitTimeResponse) {
        // Any missing level in the legacy response also falls back to 0 minutes.
        val waitTime = response.waitTimes?.usBank?.waitTimeInMinutes ?: 0
        val callUsItemsList = buildCallUsItems(
            waitTime,
            AllyBankApplication.isLoggedInFlag(),
            isBankAccount(),
            isInvestmentAccount(),
            RemoteConfig.getInstance().isContactUsEnabled,
            isWealthAccount(),
            isUsAccount()
        )
        view.showCallUsList(callUsItemsList)
    }

    private fun buildCallUsItems(
        waitTime: Int,
        isLoggedIn: Boolean,
        isBankAccount: Boolean,
        isInvestmentAccount: Boolean,
        isContactUsEnabled: Boolean,
        isWealthAccount: Boolean,
        isUsAccount: Boolean
    ): ArrayList<CallUsItem> {
        val items = ArrayList<CallUsItem>()
        // The first matching branch wins. For example, logged in with contact enabled, investment,
        // wealth, US and bank gives 5 bank rows plus 5 invest-wealth rows. The same user without
        // the bank flag gets only the 5 invest-wealth rows.
        when {
            isLoggedIn -> {
                when {
                    // Load resource for BankAccount , InvestAccount and WealthAccount
                    isContactUsEnabled && isInvestmentAccount && isWealthAccount && isUsAccount -> {
                        addContactItemsIf(isBankAccount, items, waitTime)
                        items.addAll(buildInvestSection(createInvestWealthItem()))
                    }
                    // Load resource for BankAccount and InvestAccount
                    isContactUsEnabled &&
                            isInvestmentAccount -> {
                        addContactItemsIf(isBankAccount, items, waitTime)
                        items.addAll(buildInvestSection(createInvestItem()))
                    }
                    // Load resource for BankAccount and WealthAccount
                    isWealthAccount && isUsAccount -> {
                        addContactItemsIf(isBankAccount, items, waitTime)
                        items.addAll(buildInvestSection(createWealthItem()))
                    }
                    // Load resource for BankAccount
                    isBankAccount -> {
                        // Bank-only users get the bank rows and never the invest section.
                        items.addAll(buildContactList(waitTime))
                    }
                    // Load resource for rest
                    else -> {
                        // A logged-in user with none of the flags gets the same list as a
                        // logged-out user. buildFullContactList checks the config flag again to
                        // decide whether to add the invest section.
                        items.addAll(buildFullContactList(waitTime))
                    }
                }
            }

            // User not logged
            else -> {
                items.addAll(buildFullContactList(waitTime))
            }
        }
        return items
    }

    /**
     * Adds the bank block only for bank customers. Without the flag, the investment or wealth
     * section is the whole list.
     */
    private fun addContactItemsIf(
        isBankAccount: Boolean,
        items: java.util.ArrayList<CallUsItem>,
        waitTime: Int
    ) {
        if (isBankAccount) {
            items.addAll(buildContactList(waitTime))
        }
    }

    private fun isUsAccount(): Boolean {
        // The result is RelationshipChecks.isRestrictedOrFunded applied to the session's
        // relationship. Any exception while reading the session or running the check yields false,
        // which rules out the wealth branches in buildCallUsItems.
        return try {
            val transferRequest =
                AppSession.getInstance().authManager.sessionResponse
            RelationshipChecks.isRestrictedOrFunded(transferRequest.relationship)
        } catch (e: Exception) {
            false
        }
    }
}
