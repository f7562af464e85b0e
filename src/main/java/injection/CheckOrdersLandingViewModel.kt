/*
 * Drives the check-ordering landing screen by merging customer profile updates and account-summary
 * updates into one CheckOrdersLandingState. It also fetches order status for the selected account
 * and submits new orders. Two subscriptions start at construction: customer changes set the
 * formatted mailing address, and each settled accounts resource refreshes the contact number and
 * eligible accounts. A shared counter is raised before each tracked request and lowered when it
 * ends, and loading reports true while that count is above zero. Errors and one-shot messages go
 * out as Event wrappers, kept apart from state.
 */
package injection

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import checkorder.CheckOrdersLandingState
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager
import com.dralevan.MobileBanking.managers.AccountsManager
import com.dralevan.MobileBanking.managers.SettingsManager
import com.dralevan.lib.bank.accounts.domain.model.Account2
import customer.Customer
import customer.PostalAddress
import app.profile.data.ProfileLoader as CustomerInfoInteractor
import app.bank.data.ServiceError
import app.event3.Event2 as Event
import formatting.format
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import javax.inject.Inject
import accounts.listitems.AccountListState
import app.logging.logError
import app.bank.data.ServiceException
import mapping.settingsError
import app.model.customer.ErrorBody
import orderchecks.EligibleAccountsInteractor
import orderchecks.OrderCheckStatusInteractor
import orderchecks.SubmitOrderCheckInteractor
import app.result.EmptyState
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.tracking2.AnalyticsTracker

class CheckOrdersLandingViewModel(
    private val resources: Resources,
    private val orderCheckStatusInteractor: OrderCheckStatusInteractor,
    private val customerInfoInteractor: CustomerInfoInteractor,
    private val submitOrderCheckInteractor: SubmitOrderCheckInteractor,
    private val eligibleAccountsInteractor: EligibleAccountsInteractor,
    private val customerManager: CustomerInfoManager,
    private val accountsManager: AccountsManager,
    private val siteCatalyst: AnalyticsTracker
) : ViewModel() {

    /**
     * Starts at zero, and each increment must be matched by exactly one decrement, failure paths
     * included; otherwise the spinner sticks on or the check below throws.
     */
    private val loadingCounter: MutableLiveData<Int> = MutableLiveData(0)

    val loading: LiveData<Boolean> = loadingCounter.map {
        // Throws IllegalStateException when a decrement had no matching increment.
        check(it >= 0) { "Loading Counter Should NEVER be less than 0!" }
        it > 0
    }

    fun getErrorEvent(): LiveData<Event<ServiceError>> = _errorEvent
    private val _errorEvent = MutableLiveData<Event<ServiceError>>()

    fun getState(): LiveData<CheckOrdersLandingState> = _state
    private val _state = MutableLiveData(CheckOrdersLandingState())

    val availableAccounts: List<AccountListState> get() = eligibleAccountsInteractor.accountListStates()

    fun getMessageEvent(): LiveData<Event<String>> = _messageEvent
    private val _messageEvent = MutableLiveData<Event<String>>()

    /**
     * The !! holds because the counter starts at 0 and is never set to null. These read and then
     * set value synchronously, so they must run on the main thread, as viewModelScope and the
     * callbacks here do.
     */
    private fun incrementLoadingCounter() = loadingCounter.also { it.value = it.value!! + 1 }
    private fun decrementLoadingCounter() = loadingCounter.also { it.value = it.value!! - 1 }

    /**
     * Holds the status fetch for the selected account, so a new selection can cancel it before a
     * stale result overwrites state.
     */
    private var currentJob: Job? = null


    /**
     * Both subscriptions start here, so state fills without any call from the screen.
     */
    init {
        subscribeToCustomerInfoChanges()
        subscribeToAllAccountsSummaryChanges()
    }

    private fun subscribeToCustomerInfoChanges() = viewModelScope.launch {
        // Bridges the Rx stream into a flow, and awaitClose disposes the Rx subscription when
        // viewModelScope is cancelled. Values that are not a Customer map to null and trigger a
        // profile fetch. Equal consecutive customers are formatted only once.
        callbackFlow { val d = customerManager.updates.subscribe { trySend(it) }; awaitClose { d.dispose() } }
            .map { it as? Customer }
            .distinctUntilChanged()
            // Errors raised upstream are handled here instead of failing the collection
            .catch {
                // The flow completes after catch, so later manager updates are no longer
                // collected; a single profile fetch is made instead.
                logError(e = it)
                requestCustomerInfo()
            }
            .collect { customer ->
                if (customer != null) updateAddress(customer)
                else requestCustomerInfo()
            }
    }

    private fun subscribeToAllAccountsSummaryChanges() = viewModelScope.launch {
        // Set while a Loading state has incremented the loading counter
        var ignoreFirst = false
        // Equal consecutive resources are dropped before reaching the when below.
        accountsManager.standardAccountsSubject.asFlow()
            .distinctUntilChanged()
            .collect { resource ->
                when (resource) {
                    is Failure,
                    is Success -> {
                        // Example: Loading raises the counter to 1 and sets the flag, and the next
                        // Success lowers it to 0 and clears the flag. A further Success finds the
                        // flag false and leaves the counter alone.
                        if (ignoreFirst) {
                            ignoreFirst = false
                            decrementLoadingCounter()
                        }
                        updateCustomDescription()
                    }
                    is Loading -> {
                        ignoreFirst = true
                        incrementLoadingCounter()
                    }
                    is EmptyState -> {
                        // Asks for a load; the resulting Loading and Success emissions come back
                        // through this same collector.
                        accountsManager.loadAccounts(true)
                    }
                }
            }
    }


    private fun requestCustomerInfo() {
        // Lowered again in either callback of CustomerInfoListener.
        incrementLoadingCounter()
        customerInfoInteractor.fetchProfile(CustomerInfoListener())
    }

    inner class CustomerInfoListener : CustomerInfoInteractor.LoadCallback {
        override fun onSuccess(customer: Customer) {
            decrementLoadingCounter()
            updateAddress(customer)
        }

        override fun onError(error: ServiceError) {
            decrementLoadingCounter()
            // Clears the address to null, unlike the empty string that formatAddress returns when
            // there is no mailing address.
            _state.update { copy(mailingAddress = null) }
        }
    }

    private fun updateAddress(customer: Customer) {
        _state.update {
            copy(mailingAddress = formatAddress(customerManager.getMailingAddress(customer)))
        }
    }


    /**
     * Example: line1 "1 Main St", an empty line2, city "Springfield", state "IL" and zip "62701"
     * give "1 Main St\nSpringfield, IL 62701".
     */
    private fun formatAddress(address: PostalAddress?): String {
        if (address == null)
            return ""
        val sb = StringBuilder()
        if (!address.line1.isNullOrEmpty()) {
            sb.append(address.line1).append("\n")
        }
        if (!address.line2.isNullOrEmpty()) {
            sb.append(address.line2).append("\n")
        }
        return sb.toString() + address.city + ", " + address.state + " " + address.zip
    }

    /**
     * Reads the call-center number and eligible accounts at call time, so each settled accounts
     * resource refreshes them.
     */
    private fun updateCustomDescription() {
        _state.update {
            copy(
                contactNumber = resources.getString(
                    R.string.order_checks_custom,
                    SettingsManager.getCallCenterPhoneNumber()
                ),
                eligibleAccounts = eligibleAccountsInteractor.eligibleAccounts()
            )
        }
    }

    /**
     * Clearing checkOrders stops the previous account's orders from showing, and cancelling stops
     * an older fetch from landing later. A null selection starts no fetch.
     */
    fun selectAccount(account: Account2?) {
        _state.update { copy(currentAccount = account, checkOrders = null) }
        currentJob?.cancel()
        if (account != null)
            currentJob = getOrderCheckStatus(account)
    }

    /**
     * Both paths lower the counter. CancellationException is an Exception too, so cancellation
     * lowers it as well and is logged.
     */
    private fun loadDataAsync(block: suspend () -> Unit) = viewModelScope.launch {
        try {
            incrementLoadingCounter()
            block()
            decrementLoadingCounter()
        } catch (e: Exception) {
            decrementLoadingCounter()
            logError(e = e)
        }
    }

    fun submitCheckOrder(account: Account2) = loadDataAsync {
        siteCatalyst.trackActionOnPage(
            "Order Checks",
            "Accounts",
            "",
            "Submit Order"
        )
        // The first listed order decides: if its status equals the in-process string, submission
        // is refused with an error naming that order's date.
        val lastOrder = getState().value?.checkOrders?.firstOrNull()
        if (lastOrder?.orderStatus == resources.getString(R.string.order_status_in_process)) {
            _errorEvent.value =
                Event(
                    settingsError(
                        ErrorBody(),
                        message = resources.getString(
                            R.string.order_checks_pending_submit_error_message,
                            lastOrder.orderTimeStamp.format("MMM dd, yyyy")
                        )
                    )
                )
            // Returns only from the lambda, so the reload below does not run on this path, while
            // loadDataAsync still lowers the counter.
            return@loadDataAsync
        }

        // Whether submission succeeds or fails, finally launches a fresh status fetch. That job is
        // not stored in currentJob.
        try {
            submitOrderCheckInteractor.submitOrderCheck(account.accountId)
            _messageEvent.value =
                Event(resources.getString(R.string.order_checks_successful_message))
        } catch (e: Exception) {
            // Only ServiceException codes are mapped. Two known codes get specific messages, and
            // any other code or exception type yields the generic apology error.
            val cause = if (e is ServiceException) e.error.code else null
            _errorEvent.value = Event(
                when (cause) {
                    "USB_DLX_BUS_292" -> settingsError(
                        (e as ServiceException).error,
                        message = resources.getString(R.string.order_checks_error_BUS_292)
                    )
                    "USB_BUS_290" -> {
                        settingsError(
                            (e as ServiceException).error,
                            message = resources.getString(
                                R.string.order_checks_error_BUS_290
                            ), title = resources.getString(R.string.order_checks_error_BUS_290_header),
                            showTitle = true
                        )
                    }
                    else -> ServiceError.apologyError()

                }
            )
        } finally {
            // AND reload order check status
            getOrderCheckStatus(account)
        }
    }

    /**
     * Uses the isLastOrderCheckLoading flag rather than the shared counter. On success, an empty
     * list shows the "empty" message; on failure, the list is emptied and the "unavailable"
     * message shown.
     */
    private fun getOrderCheckStatus(account: Account2) = viewModelScope.launch {
        try {
            _state.update { copy(isLastOrderCheckLoading = true) }
            val checkOrders =
                orderCheckStatusInteractor.fetchOrderChecks(account.accountId)
            _state.update { copy(
                checkOrders = checkOrders,
                emptyCheckOrderMessage = resources.getString(R.string.last_order_empty),
                isLastOrderCheckLoading = false
            ) }
        } catch (e: Exception) {
            logError(e = e)
            _state.update { copy(
                checkOrders = emptyList(),
                emptyCheckOrderMessage = resources.getString(R.string.last_order_unavailable),
                isLastOrderCheckLoading = false
            ) }
        }
    }


    class ViewModelFactory @Inject constructor(
        private val resources: Resources,
        private val orderCheckStatusInteractor: OrderCheckStatusInteractor,
        private val customerInfoInteractor: CustomerInfoInteractor,
        private val submitOrderCheckInteractor: SubmitOrderCheckInteractor,
        private val eligibleAccountsInteractor: EligibleAccountsInteractor,
        private val accountsManager: AccountsManager,
        private val customerManager: CustomerInfoManager,
        private val siteCatalyst: AnalyticsTracker       // Analytics Tracking
    ) : ViewModelProvider.Factory {

        /**
         * Ignores modelClass and always builds this view model, hence the unchecked cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CheckOrdersLandingViewModel(
                resources,
                orderCheckStatusInteractor,
                customerInfoInteractor,
                submitOrderCheckInteractor,
                eligibleAccountsInteractor,
                customerManager,
                accountsManager,
                siteCatalyst
            ) as T
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the profile loader; the flows and jobs end through viewModelScope cancellation.
        customerInfoInteractor.dispose()
    }

}
