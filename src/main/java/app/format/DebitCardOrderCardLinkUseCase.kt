/*
 * Starts the debit card ordering flow from one of two entry points: a global one that covers every
 * eligible account, and one for a single account. Each entry point launches a coroutine on the io
 * dispatcher. It fetches the customer's formatted mailing address alongside an eligibility
 * request, then switches to the main dispatcher. There it either shows a dialog explaining why no
 * card can be ordered, or saves the address and account numbers in SelectedAccountHolder and
 * starts the order card activity. All UI work goes through the caller's OrderCardActions.
 * Exceptions that escape the coroutine reach a shared handler that hides progress and shows an
 * error dialog.
 */
package app.format

import android.content.res.Resources
import androidx.fragment.app.FragmentActivity
import app.account.selection.SelectedAccountHolder
import app.account.support.Logger
import app.assets.NavigationHelper
import dispatchers.DispatcherProvider
import app.flow.FlowType
import app.profile.data.ProfileLoader
import app.tracking2.AnalyticsTracker
import callus.CallUsBottomSheet
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import com.dralevan.debitcard.network.response.base.DebitCardApiException
import com.dralevan.debitcard.network.response.ordercards.Card
import customer.Customer
import di.DebitCardFeatureApi
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.bank.data.ServiceError

class DebitCardOrderCardLinkUseCase @Inject constructor(
    private val resources: Resources,
    private val debitCardFeatureApi: DebitCardFeatureApi,
    val customerInfoInteractor: ProfileLoader,
    val customerManager: CustomerInfoManager,
    val dispatcherProvider: DispatcherProvider
) {

    private val tag = DebitCardOrderCardLinkUseCase::class.simpleName

    /**
     * Error codes for which the exception handler shows the debit card generic error dialog
     * instead of calling showGenericError.
     */
    private val genericErrorCodes = listOf("USB_BUS_3000", "USB_BUS_3001", "USB_BUS_3002", "USB_SYS_058")

    /**
     * Implemented by the caller; requireActivity supplies the activity used for the call us sheet,
     * dialing and building the order card intent.
     */
    interface OrderCardActions {
        fun requireActivity(): FragmentActivity

        fun showProgressDialog()
        fun hideProgressDialog()
        fun showGenericError()
        fun showDialog(
            title: CharSequence? = null, message: CharSequence? = null, positive: CharSequence? = null,
            negative: CharSequence? = null, cancelable: Boolean = false, positiveListener: (() -> Unit)? = null,
            negativeListener: (() -> Unit)? = null, icon: Int? = null, iconColor: Int? = null
        )
    }

    /**
     * Start Order Card with all eligible accounts.
     * If there is no eligible account show the corresponding message.
     */
    fun startOrderCard(
        orderCardActions: OrderCardActions,
    ) {
        // Each call creates its own scope, not tied to any lifecycle; the attached handler
        // receives exceptions rethrown from the catch block below.
        CoroutineScope(dispatcherProvider.io + getErrorHandler(orderCardActions)).launch {
            try {
                // runCatching stores an address failure in the Result, so the async completes
                // normally and the no-eligible dialog can still be shown; the failure only
                // surfaces through getOrThrow in the eligible branch.
                val address = async { runCatching { fetchAddress() } }
                val customerInfo = debitCardFeatureApi.eligibilityUseCase().getEligibility()
                // Keeps only cards whose eligible flag is exactly true and that have no
                // ineligibility reason; a null cards list yields null.
                val eligibleCards = customerInfo.cards?.filter {
                    it.eligible == true && it.reasonNotEligible == null
                }
                // A null account number becomes an empty string, and toSet removes duplicates, so
                // two cards on account "123" give {"123"}.
                val accountNumbers = eligibleCards?.map { it.accountNumber ?: "" }?.toSet()
                withContext(dispatcherProvider.main) {
                    // A null set (no cards list) and an empty set (nothing passed the filter) both
                    // lead to the no eligible card dialog.
                    if (accountNumbers.isNullOrEmpty()) {
                        orderCardActions.hideProgressDialog()
                        orderCardActions.showDialog(
                            title = resources.getString(R.string.order_card_no_eligible_debit_card_title),
                            message = resources.getString(R.string.order_card_no_eligible_debit_card_message),
                            positive = resources.getString(R.string.ok_button),
                            negative = resources.getString(R.string.drawerBottomCallUs),
                            positiveListener = null,
                            negativeListener = { showCallUsDialog(orderCardActions) }
                        )
                    } else {
                        // getOrThrow rethrows a stored address failure here, where the catch below
                        // turns it into the generic error.
                        navigateToOrderCard(
                            orderCardActions = orderCardActions,
                            address = address.await().getOrThrow(),
                            accountId = null,
                            accountNumbers = accountNumbers
                        )
                    }
                }
            } catch (e: Exception) {
                // A DebitCardApiException is rethrown so the exception handler can inspect its
                // error code; every other exception is shown as a generic error here.
                if (e is DebitCardApiException) throw e
                withContext(dispatcherProvider.main) {
                    orderCardActions.hideProgressDialog()
                    orderCardActions.showGenericError()
                }
            }
        }
    }

    /**
     * Start Order Card for the given account id.
     * If the account is not eligible show the corresponding message.
     */
    fun startOrderCard(
        accountId: String,
        orderCardActions: OrderCardActions,
    ) {
        // Progress is shown on the caller's thread before the coroutine starts; every completion
        // path below hides it.
        orderCardActions.showProgressDialog()

        CoroutineScope(dispatcherProvider.io + getErrorHandler(orderCardActions)).launch {
            try {
                // The address and eligibility requests are started together and are only awaited
                // inside the main dispatcher block.
                val address = async { fetchAddress() }
                val cardEligibility = async { debitCardFeatureApi.accountEligibilityUseCase().getEligibility(accountId) }
                withContext(dispatcherProvider.main) {
                    handleEligibilityResult(
                        orderCardActions = orderCardActions,
                        accountId = accountId,
                        optimalCard = cardEligibility.await().cards?.firstOrNull(),
                        address = address.await()
                    )
                }
            } catch (e: Exception) {
                // Unlike the global variant, this catch also handles DebitCardApiException
                // directly, without rethrowing it to the handler.
                withContext(dispatcherProvider.main) {
                    orderCardActions.hideProgressDialog()
                    orderCardActions.showGenericError()
                }
            }
        }
    }

    /**
     * Turns the callback-based profile load into a suspend call that yields the formatted mailing
     * address or fails with the loader's error.
     */
    private suspend fun fetchAddress() = suspendCancellableCoroutine { cont ->
        customerInfoInteractor.fetchProfile(CustomerInfoCallback(cont))
    }

    private fun getErrorHandler(orderCardActions: OrderCardActions) =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // The handler can run on an io thread, so a new main dispatcher scope is used for
                // the UI calls.
                CoroutineScope(dispatcherProvider.main).launch {
                    orderCardActions.hideProgressDialog()

                    // For example, an errorCode of "USB_SYS_058" shows the debit card generic
                    // error dialog, while any unlisted code or non-API exception falls back to
                    // showGenericError.
                    if (exception is DebitCardApiException && genericErrorCodes.contains(exception.error.errorCode)) {
                        orderCardActions.showDialog(
                            title = resources.getString(R.string.debit_card_generic_error_title),
                            message = resources.getString(R.string.debit_card_generic_error_message),
                            positive = resources.getString(R.string.ok_button)
                        )
                    } else {
                        orderCardActions.showGenericError()
                    }
                }
            }
        }

    /**
     * Completes the given continuation exactly once, from onSuccess or onError.
     */
    inner class CustomerInfoCallback(private val cont: CancellableContinuation<String>) : ProfileLoader.LoadCallback {
        override fun onSuccess(customerInfo: Customer) {
            val address = customerManager.formatAddress(customerManager.getMailingAddress(customerInfo))
            // If the waiting coroutine was cancelled before the resume, the address is dropped and
            // the cancellation is logged.
            cont.resume(address, onCancellation = { Logger.e(tag, "Address request was cancelled") })
        }

        override fun onError(apiError: ServiceError) {
            // Cancels the waiting coroutine with an exception that carries the API error's
            // message.
            cont.cancel(Exception(apiError.message))
        }
    }

    private fun getIneligibleMessage(reasonCode: String): String {
        // Unknown codes fall back to ACCOUNT_OTHER, so "05" or "" shows the generic other reason
        // message.
        val reason =
            IneligibleReasons.values().find { enum -> enum.reasonCode == reasonCode } ?: IneligibleReasons.ACCOUNT_OTHER
        return resources.getString(reason.resourceId)
    }

    /**
     * Maps the service's reason codes to message resources; "01" and "09" share the
     * already-has-a-card message.
     */
    private enum class IneligibleReasons(val reasonCode: String, val resourceId: Int) {
        ACCOUNT_HAS_CARD("01", R.string.order_card_account_already_has_a_card_message),
        ACCOUNT_UNFUNDED("03", R.string.order_card_account_not_funded_message),
        ACCOUNT_ADDRESS_CHANGE("04", R.string.order_card_account_address_change),
        ACCOUNT_OTHER("06", R.string.order_card_account_other_message),
        INVALID_USER("07", R.string.order_card_invalid_user_message),
        ACCOUNT_RESTRICTED("08", R.string.order_card_account_restricted_message),
        ACCOUNT_PENDING_CARD("09", R.string.order_card_account_already_has_a_card_message),
    }

    private fun showCallUsDialog(orderCardActions: OrderCardActions) {
        val phone = EnvironmentSettings.getBankPhone()
        val intPhone = EnvironmentSettings.getBankIntPhone()

        // The bottom sheet offers both the local and the international number, and each click
        // dials its own number through the caller's activity.
        CallUsBottomSheet.Factory.newInstance(
            phone = phone,
            intlPhone = intPhone,
            localClickClosure = {
                NavigationHelper.dialPhoneNumber(activity = orderCardActions.requireActivity(), phoneNumber = phone)
            },
            intClickClosure = {
                NavigationHelper.dialPhoneNumber(activity = orderCardActions.requireActivity(), phoneNumber = intPhone)
            }
        ).show(orderCardActions.requireActivity().supportFragmentManager, null)
    }

    private fun showIneligibleDialog(reasonCode: String, orderCardActions: OrderCardActions) {
        // Screen view tracking is sent when the dialog is shown; the Call Us tap is tracked
        // separately in the negative listener.
        AnalyticsTracker.getInstance().trackState(
            "You Cant Order a Card Modal",
            "Snapshot",
            "Tasks"
        )
        orderCardActions.showDialog(
            title = resources.getString(R.string.order_card_account_ineligible_for_debit_card_title),
            message = getIneligibleMessage(reasonCode),
            positive = resources.getString(R.string.ok_button),
            negative = resources.getString(R.string.drawerBottomCallUs),
            positiveListener = null,
            negativeListener = {
                AnalyticsTracker.getInstance().trackActionOnPage(
                    "You Cant Order a Card Modal",
                    "Snapshot",
                    "Tasks",
                    "Call Us"
                )
                showCallUsDialog(orderCardActions)
            }
        )
    }

    private fun handleEligibilityResult(
        orderCardActions: OrderCardActions,
        accountId: String,
        optimalCard: Card?,
        address: String
    ) {
        orderCardActions.hideProgressDialog()

        val reasonCode = optimalCard?.reasonNotEligible?.reasonCode
        // A null eligible flag counts as eligible, and so does a missing card: with optimalCard
        // null, eligible and reasonCode are both null, so the flow continues to ordering.
        if (optimalCard?.eligible != false && reasonCode == null) {
            navigateToOrderCard(
                orderCardActions = orderCardActions,
                address = address,
                accountId = accountId,
                accountNumbers = null
            )
        } else {
            when {
                // Only a non-empty reason code gets the explanatory dialog; eligible false with a
                // null or empty code shows the generic error.
                reasonCode?.isNotEmpty() == true -> {
                    showIneligibleDialog(reasonCode, orderCardActions)
                }

                else -> {
                    orderCardActions.showGenericError()
                }
            }
        }
    }

    /**
     * The global flow passes a null accountId and a set of account numbers, and the single-account
     * flow passes an id and a null set.
     */
    internal fun navigateToOrderCard(orderCardActions: OrderCardActions, address: String?, accountId: String?, accountNumbers: Set<String>?) {
        // Both values are saved before the activity is started.
        SelectedAccountHolder.saveAddress(address)
        SelectedAccountHolder.saveAccountNumbers(accountNumbers)

        // A null accountId selects the global tasks flow, and any id selects the account overview
        // flow.
        val flowType = if (accountId == null) FlowType.GLOBAL_TASKS else FlowType.ACCOUNT_OVERVIEW_TASKS
        val intent = debitCardFeatureApi.orderCardIntentFactory().createIntent(
            context = orderCardActions.requireActivity(),
            flowType = flowType,
            accountId = accountId
        )
        orderCardActions.requireActivity().startActivity(intent)
    }
}
