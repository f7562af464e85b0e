/*
 * Loads the signed-in customer's profile and publishes each stage of the load as a Resource on
 * customerInfoState, which holds UNINITIALIZED until the first refresh. refreshCustomerInfo either
 * republishes the copy held in CustomerSession or emits Loading and launches fetchCustomerInfo on
 * the IO scope. The fetch sends the session id as a bearer token with the stored guid, caches a
 * clean response through saveCustomerInfo, and returns the cached object.
 */
package app.customer.data

import app.account.support.Logger
import app.injection2.UserInfoStore
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.result.UNINITIALIZED
import com.dralevan.lib_ally_bank_user.customer.model.CustomerInfo
import com.dralevan.lib_ally_bank_user.customer.model.CustomerInfoData
import customer.api.CustomerApi
import dispatchers.DispatcherProvider
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import session2.SessionStore

class CustomerInfoRepository @Inject constructor(
    private val customerInfoAPI: CustomerApi,
    private val coreBankWebService: SessionStore,
    dispatcherProvider: DispatcherProvider
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later refreshes can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)
    val customerInfoState: BehaviorSubject<Resource<CustomerInfo>> =
        BehaviorSubject.createDefault(UNINITIALIZED())

    private suspend fun fetchCustomerInfo(): CustomerInfo? {
        val token = "Bearer ${coreBankWebService.sessionId}"
        val guid = UserInfoStore.getGuid()
        val customerData = customerInfoAPI.fetchCustomer(token, guid)

        var customerInfo: CustomerInfo? = null
        // Only a response with no errors and non-null data is cached; anything else returns null,
        // which refreshCustomerInfo reports as Failure.
        if (customerData.errors == null && customerData.data != null) {
            saveCustomerInfo(customerData)
            customerInfo = CustomerSession.INSTANCE.customerInfo
        }

        return customerInfo
    }

    private fun saveCustomerInfo(customerInfoData: CustomerInfoData) {
        CustomerSession.INSTANCE.customerInfo = customerInfoData.data
    }

    fun refreshCustomerInfo(forceRefresh: Boolean = true) {
        // forceRefresh defaults to true, so a plain call skips the cache and fetches.
        val customerInfo = if (forceRefresh) null else CustomerSession.INSTANCE.customerInfo
        if (customerInfo != null) {
            customerInfoState.onNext(Success(customerInfo))
        } else {
            customerInfoState.onNext(Loading())
            scope.launch {
                try {
                    val v = fetchCustomerInfo()
                    if (v == null) {
                        customerInfoState.onNext(Failure(Exception("CustomerInfo failed...")))
                        return@launch
                    } else {
                        customerInfoState.onNext(Success(v))
                    }
                } catch (e: Exception) {
                    // Exceptions from the token, guid or network call are logged and emitted as
                    // Failure, so subscribers are not left on Loading.
                    Logger.d(this, e)
                    customerInfoState.onNext(Failure(e))
                }
            }
        }
    }
}
