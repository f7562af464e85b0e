/*
 * Holds the state of a transfer form screen: the account set, the add or edit mode, the
 * TransferRequest being built and a few flags, and reports each server call through a LiveData
 * that goes from Loading to Success or Failure. The loaders for speeds, withdrawal date, accounts,
 * submit and edit each post Loading and then run a use case on the IO dispatcher. Only
 * ApiErrorException and ServerErrorException become Failure. The date helpers take "today" from
 * the last server response date and use CMS holidays and cut-off rules to choose allowed years and
 * dates. The rest builds analytics parameters from selectedTransfer.
 */
package app.transfers.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cms.CmsRepository
import app.format.DateUtils2
import app.format.CutoffTimeCalculator as TransferUtil
import app.injection2.UserInfoStore
import app.result.EmptyState
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.transfer.mapper.TransferFormatter
import app.transfer.mapper.TransferMapper
import app.wealth.factory.TransferUseCases
import com.dralevan.MobileBanking.transfers.model.NDTTransferSpeed
import com.dralevan.MobileBanking.transfers.model.TransferAccounts
import com.dralevan.MobileBanking.transfers.model.TransferRequest
import com.dralevan.MobileBanking.transfers.model.TransferWithdrawalDate
import com.dralevan.cms.network.model.Holiday
import com.dralevan.lib.featureflags.FeatureManager
import error.ApiErrorException
import error.ServerErrorException
import featureflags2.FeatureFlagManager
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import transfers.datasource.BaseDataSource
import transfers.model.TransferAction

class TransferActivityViewModel @Inject constructor(
    private val cmsRepository: CmsRepository,
    private val remoteFlagManager: FeatureFlagManager,
    private val transferActivityUseCases: TransferUseCases
) : ViewModel() {

    /**
     * Cleared in onCleared. isOutboundLimitApplicable reads it to decide whether the new-customer
     * limit can apply.
     */
    var accounts = TransferAccounts()
    /**
     * isEditMode compares this with EDIT_TRANSFER, so any other value counts as adding.
     */
    var transferMode: TransferAction = TransferAction.ADD_NEW_TRANSFER

    /**
     * Each private mutable holder is written only inside this class. The public LiveData beside it
     * is the read-only view that observers get.
     */
    private val mutableTransferSpeeds = MutableLiveData<Resource<List<NDTTransferSpeed>>>()
    val transferSpeeds: LiveData<Resource<List<NDTTransferSpeed>>> = mutableTransferSpeeds

    private val mutableWithdrawalDate = MutableLiveData<Resource<TransferWithdrawalDate>>()
    val withdrawalDate: LiveData<Resource<TransferWithdrawalDate>> = mutableWithdrawalDate

    private val mutableTransferAccounts = MutableLiveData<Resource<TransferAccounts>>()
    val transferAccountsLiveData: LiveData<Resource<TransferAccounts>> = mutableTransferAccounts

    private val mutableSubmitResult = MutableLiveData<Resource<TransferRequest>>()
    val submitResult: LiveData<Resource<TransferRequest>> = mutableSubmitResult

    private val mutableEditResult = MutableLiveData<Resource<TransferRequest>>()
    val editResult: LiveData<Resource<TransferRequest>> = mutableEditResult

    /**
     * The request the form edits. It must be set before submitTransfer or editTransfer run,
     * because both read it with !!.
     */
    var selectedTransfer: TransferRequest? = null
    var isLimitAcknowledged: Boolean = false
    var isProcessing: Boolean = false
    var isPrefillPending: Boolean = false
    var isNextDayEligible: Boolean = false

    // The speeds looked up for the accounts no longer hold: they are not handed out again (the new
    // accounts' speeds are looked up anew). The speed the request holds, which the form shows, stays.
    fun invalidateTransferSpeeds() {
        // Uses value rather than postValue, so it must be called on the main thread, and observers
        // see EmptyState at once instead of on a later main-thread pass.
        mutableTransferSpeeds.value = EmptyState()
    }

    fun getTransferSpeedData(fromAccountId: String, toAccountId: String) {
        // postValue hands values to the main thread later. If Success is posted before this
        // Loading is delivered, observers get only Success.
        mutableTransferSpeeds.postValue(Loading())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Any exception other than the two caught below is not turned into a Failure and
                // leaves the coroutine.
                val speeds = transferActivityUseCases.transferSpeedUseCase
                    .invoke(fromAccountId, toAccountId)
                mutableTransferSpeeds.postValue(Success(speeds))
            } catch (e: ApiErrorException) {
                mutableTransferSpeeds.postValue(Failure(e))
            } catch (e: ServerErrorException) {
                mutableTransferSpeeds.postValue(Failure(e))
            }
        }
    }

    fun getTransferWithdrawalDate(fromAccountId: String, toAccountId: String, deliveryDate: String, duration: String?, type: String?) {
        mutableWithdrawalDate.postValue(Loading())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val date = transferActivityUseCases.getWithdrawalDateUseCase
                    .invoke(fromAccountId, toAccountId, deliveryDate, duration, type)
                mutableWithdrawalDate.postValue(Success(date))
            } catch (e: ApiErrorException) {
                mutableWithdrawalDate.postValue(Failure(e))
            } catch (e: ServerErrorException) {
                mutableWithdrawalDate.postValue(Failure(e))
            }
        }
    }

    fun submitTransfer() {
        mutableSubmitResult.postValue(Loading())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A user with no guid is sent as an empty string, not skipped.
                val userGuid = UserInfoStore.getUserInfo().guid ?: ""
                val request = transferActivityUseCases.submitTransferUseCase
                    .invoke(userGuid, selectedTransfer!!)
                // Replaces the local request with the one the use case returns, so later analytics
                // and bucket reads see the submitted version. The write happens on an IO thread.
                selectedTransfer = request
                mutableSubmitResult.postValue(Success(request))
            } catch (e: ApiErrorException) {
                mutableSubmitResult.postValue(Failure(e))
            } catch (e: ServerErrorException) {
                mutableSubmitResult.postValue(Failure(e))
            }
        }
    }

    fun editTransfer() {
        mutableEditResult.postValue(Loading())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val userGuid = UserInfoStore.getUserInfo().guid ?: ""
                val request = transferActivityUseCases.submitEditTransferUseCase
                    .invoke(userGuid, selectedTransfer!!)
                mutableEditResult.postValue(Success(request))
            } catch (e: ApiErrorException) {
                mutableEditResult.postValue(Failure(e))
            } catch (e: ServerErrorException) {
                mutableEditResult.postValue(Failure(e))
            }
        }
    }

    fun fetchTransferAccounts() {
        mutableTransferAccounts.postValue(Loading())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val userGuid = UserInfoStore.getUserInfo().guid ?: ""
                val result = transferActivityUseCases.getTransferAccountsUseCase
                    .invoke(userGuid)
                // Only the LiveData gets the result. The accounts field is not updated here.
                mutableTransferAccounts.postValue(Success(result))
            } catch (e: ApiErrorException) {
                mutableTransferAccounts.postValue(Failure(e))
            } catch (e: ServerErrorException) {
                mutableTransferAccounts.postValue(Failure(e))
            }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // Empties the shared account set when the ViewModel is destroyed.
        accounts.clearAll()
    }

    fun isEditMode(): Boolean = transferMode == TransferAction.EDIT_TRANSFER

    fun getYear(date: Date?): Int {
        // With a null date, the year comes from the server-based current day, not from the device
        // clock.
        val calendar = getCurrentCalendar()
        date?.let { calendar.time = it }
        return calendar.get(Calendar.YEAR)
    }

    // Cut-off time on December 31 of the year before the given one
    private fun getYearEndCutOff(year: Int): Date =
        getCurrentCalendar().apply {
            set(Calendar.YEAR, year - 1)
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 31)
        }.let {
            // Year Y gives the cut-off computed for December 31 of Y-1, with early cut-off
            // holidays taken into account.
            TransferUtil.cutoffFor(
                date = it.time, earlyCutOffHolidays = cmsRepository.getEarlyCutOffHolidays()
            ).time
        }

    // True when the date (or now) lies between the previous year-end cut-off and the start date's cut-off
    fun isWithinDeliveryWindow(date: Date?, startDate: Date?): Boolean {
        // Without a start date there is no window, so the answer is false.
        val calendar = startDate?.let {
            TransferUtil.cutoffFor(date = it, earlyCutOffHolidays = cmsRepository.getEarlyCutOffHolidays())
        } ?: return false
        val compareDate = date ?: getCurrentCalendar().time
        // Both ends are inclusive because the checks use !before and !after. A date exactly on
        // either cut-off counts as inside.
        return !compareDate.before(getYearEndCutOff(getYear(startDate)))
                && !compareDate.after(calendar.time)
    }

    /**
     * allowCurrentDate true always gives false. Otherwise the date is restricted if it falls in
     * the delivery window or in the cut-off window.
     */
    fun isDateRestricted(date: Date?, allowCurrentDate: Boolean): Boolean =
        (isWithinDeliveryWindow(date, cmsRepository.getStartDate())
                || TransferUtil.isWithinCutoffWindow(date, getCurrentCalendar(), cmsRepository))
                && !allowCurrentDate

    fun getYearString(date: Date?): String = getYear(date).toString()

    private fun getCurrentCalendar(): Calendar {
        // The last server response date is parsed as an Eastern date. If it does not parse, the
        // start of today is used.
        val date = TransferMapper.parseEasternDate(BaseDataSource.getLastResponseDate())
        val calendar = DateUtils2.getTodayStartCalendar()
        return date?.let { calendar.apply { time = it } } ?: calendar
    }

    /**
     * Adds 364 days rather than one calendar year, so the limit stays a day short of a full year
     * from the current day.
     */
    fun getOneYearMillis(): Long = getCurrentCalendar().apply { add(Calendar.DAY_OF_YEAR, 364) }.timeInMillis

    /**
     * Adds five calendar years to the current day.
     */
    fun getFiveYearMaxMillis(): Long = getCurrentCalendar().apply { add(Calendar.YEAR, 5) }.timeInMillis

    /**
     * True if either flag source is on. isSecondaryFlagSet is read inside TransferFormatter's
     * scope, so it can resolve to an extension declared there.
     */
    fun isNewCustomerLimitEnabled(): Boolean =
        FeatureManager.isDarklyFlagNewCustomerLimitOutboundTransferEnabled()
                || with(TransferFormatter) { remoteFlagManager.isSecondaryFlagSet }

    fun isOutboundLimitApplicable(): Boolean = hasEligibleAccounts(accounts) && isNewCustomerLimitEnabled()

    /**
     * False when no transfer is selected. Otherwise the destination must be external, the limit
     * must apply, and the amount must be above the limit.
     */
    fun isExternalTransferLimited(amount: BigDecimal?): Boolean =
        if (selectedTransfer == null) false
        else selectedTransfer!!.isToAccountExternal() && isOutboundLimitApplicable() && TransferFormatter.isAboveLimit(amount)

    /**
     * BigDecimal equality also compares scale, so 10.0 does not match 10.00. A null selected
     * transfer gives false.
     */
    fun isAmountMatchingTransfer(selectedAmount: BigDecimal): Boolean = selectedTransfer?.amount == selectedAmount

    fun isAmountLimitMatch(selectedAmount: BigDecimal): Boolean = selectedTransfer?.amountLimit == selectedAmount

    fun clearBuckets() {
        clearFromAccountBuckets()
        clearToAccountBuckets()
    }

    /**
     * Does nothing when no transfer is selected.
     */
    fun clearFromAccountBuckets() {
        selectedTransfer?.fromAccountBuckets = null
    }

    fun clearToAccountBuckets() {
        selectedTransfer?.toAccountBuckets = null
    }

    /**
     * Lists the current year first. It then adds the previous year if in the delivery window, or
     * else the next year if in the cut-off window, so the list has one or two entries. Example:
     * current year Y inside the delivery window gives [Y, Y-1].
     */
    fun getAvailableYears(startDate: Date?): ArrayList<String?> {
        var calendarYear = getYear(null)
        val years = ArrayList<String?>()
        years.add(calendarYear.toString())

        // The passed startDate is the date being tested, and the CMS start date sets the window.
        if (isWithinDeliveryWindow(startDate, cmsRepository.getStartDate())) {
            calendarYear -= 1
            years.add(calendarYear.toString())
        } else if (TransferUtil.isWithinCutoffWindow(startDate, getCurrentCalendar(), cmsRepository)) {
            calendarYear += 1
            years.add(calendarYear.toString())
        }
        return years
    }

    fun getBankAccounts(internalAccountList: List<com.dralevan.lib.bank.accounts.domain.model.Account2>): ArrayList<com.dralevan.lib.bank.accounts.domain.model.Account2> {
        // Together with getInvestmentAccounts, this splits the list in two by isManagedInvestment,
        // keeping the input order.
        val filtered = internalAccountList.filter { !it.isManagedInvestment }
        return ArrayList(filtered)
    }

    fun getInvestmentAccounts(internalAccountList: List<com.dralevan.lib.bank.accounts.domain.model.Account2>): ArrayList<com.dralevan.lib.bank.accounts.domain.model.Account2> {
        val filtered = internalAccountList.filter { it.isManagedInvestment }
        return ArrayList(filtered)
    }

    fun hasEligibleAccounts(transferAccounts: TransferAccounts): Boolean = transferAccounts.isNewCustomer()

    /**
     * Returns an empty map when no transfer is selected. Otherwise fromAccount, toAccount and
     * amount must be non-null, or the !! throws.
     */
    fun buildAnalyticsParams(confirmationId: String?, isNextDayEligible: Boolean): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        selectedTransfer?.apply {
            params["analytics.transferFrom"] = buildAccountSummary(fromAccount!!)
            params["analytics.tansferTo"] = buildAccountSummary(toAccount!!)
            params["analytics.transactionAmount"] = amount!!

            // Without a delivery date, today's date is reported in yyyy-MM-dd form.
            val deliveryDateStr = if (deliveryDate == null) {
                DateUtils2.formatToday("yyyy-MM-dd")
            } else {
                TransferFormatter.formatDateShort(deliveryDate)
            }

            // If either side is a managed investment, the date goes under the startDate key.
            // Otherwise it goes under deliveryDate, never both.
            if (fromAccount!!.isManagedInvestment || toAccount!!.isManagedInvestment) {
                params["analytics.startDate"] = deliveryDateStr
            } else {
                params["analytics.deliveryDate"] = deliveryDateStr
            }

            params["analytics.frequency"] = frequency ?: ""
            // duration is added only when present. nextDayEligible is added only together with a
            // transfer speed and comes from the parameter, not the field.
            if (duration != null) {
                params["analytics.duration"] = duration ?: ""
            }
            if (transferSpeed != null) {
                params["analytics.transferSpeed"] = transferSpeed ?: ""
                params["analytics.nextDayEligible"] = if (isNextDayEligible) "yes" else "no"
            }
            // The reference number is included only when a confirmation id is given, such as after
            // a submit.
            confirmationId?.let { params["analytics.referenceNumber"] = it }
            params["analytics.completeTransaction"] = "Transfer"
            params["analytics.IsCustomTransferBucketAmounts"] =
                if (selectedTransfer?.isBucketsDataAvailable() == true) "yes" else "no"
        }
        return params
    }

    fun getDeliveryType(transferDate: Date, firstEligibleStandardDeliveryDate: Date): String {
        // Both dates are normalised to the start of their day before they are compared, so the
        // time of day does not matter. A date before the first eligible standard date is labelled
        // "Next Day".
        val transferDay = DateUtils2.startOfDay(transferDate)
        val firstEligibleDay = DateUtils2.startOfDay(firstEligibleStandardDeliveryDate)
        return if (transferDay.before(firstEligibleDay)) "Next Day" else "Standard"
    }

    /**
     * Finds the next business day from the server-based current day. It skips holidays from
     * getHolidaysForDomains(true) and takes early cut-off holidays into account.
     */
    fun getCalendarForDelivery(isNextDay: Boolean): Calendar =
        TransferUtil.nextBusinessDay(
            getCurrentCalendar(), isNextDay, false,
            cmsRepository.getHolidaysForDomains(true), cmsRepository.getEarlyCutOffHolidays()
        )

    fun getHolidays(): List<Holiday> = cmsRepository.getCommonAndBankHolidays()

    /**
     * isNonBusiness is passed straight to the repository to pick which holiday domains are
     * returned.
     */
    fun getHolidaysFiltered(isNonBusiness: Boolean): List<Holiday> =
        cmsRepository.getHolidaysForDomains(isNonBusiness)

    /**
     * Builds comma-separated key:value pairs, ending with type and no trailing comma. Example:
     * "name:Savings,domain:bank,isClosed:no,...,status:…,type:…".
     */
    fun buildAccountSummary(account: com.dralevan.lib.bank.accounts.domain.model.Account2): String {
        val sb = StringBuilder()
        val name = when {
            // A null or empty nickname falls back to the display name.
            account.getAccountNickname().isNullOrEmpty() -> account.getDisplayName()
            else -> account.getAccountNickname()
        }
        sb.append("name").append(':').append(name).append(',')
        val domain = if (account.isManagedInvestment) "INVEST" else "BANK"
        // Lowercased with Locale.ROOT, so the value is "bank" or "invest" on any device locale.
        sb.append("domain").append(':').append(domain.lowercase(Locale.ROOT)).append(',')
        val isClosed = if (account.isClosed()) "yes" else "no"
        val isExternal = if (account.isExternallyLinked()) "yes" else "no"
        val isIRA = if (account.getAccountType() == com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType.IRA) "yes" else "no"
        val isManaged = if (account.getManagementType() == com.dralevan.lib.bank.accounts.domain.model.Account2.ManagementType.MANAGED) "yes" else "no"
        // A pending review is reported as restricted.
        val isRestricted = if (!account.pendingReview) "no" else "yes"
        sb.append("isClosed").append(':').append(isClosed).append(',')
        sb.append("isExternal").append(':').append(isExternal).append(',')
        sb.append("isIRA").append(':').append(isIRA).append(',')
        sb.append("isMP").append(':').append(isManaged).append(',')
        sb.append("isRestricted").append(':').append(isRestricted).append(',')
        // natureCode is left out entirely when the account has no label, so this key may be
        // missing.
        if (account.getAccountLabel() != null) {
            sb.append("natureCode").append(':').append(account.getAccountLabel()).append(',')
        }
        sb.append("status").append(':').append(account.getAccountStatus()).append(',')
        sb.append("type").append(':').append(account.getAccType())
        return sb.toString()
    }
}
