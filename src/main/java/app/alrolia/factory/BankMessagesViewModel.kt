/*
 * Drives a messages screen by loading an optional banner and waiting for a message-type fetch,
 * publishing the outcome as one observable resource. On creation, the init block runs both loads
 * in parallel inside the view-model scope and moves the state from empty to loading to success or
 * failure. The callback-based type fetch is bridged into a suspending call, and the banner lookup
 * turns a missing banner into null. The banner text is picked from string resources by two
 * settings flags. The nested factory builds the model with its injected dependencies, and clearing
 * the model releases the interactor and badge subscription.
 */
package app.alrolia.factory

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.support.Logger
import app.adobe.AdobeBannerInteractor
import app.adobe.NoAdobeBannerException
import app.messages.MessageTypesSource
import app.result.EmptyState
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.user.CoreBankSettings
import app.user.UserStatus
import app.wrapper.DelegateWrapper
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.alrolia.UnreadMessageCounter
import app.banners.BannerData
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import settings.mapping.wrapSettings
import app.bank.data.ServiceError

class BankMessagesViewModel(
    private val secureMessageNotificationBadge: UnreadMessageCounter,
    private val bankMessagesInteractor: MessageTypesSource,
    private val adobeBannerInteractor: AdobeBannerInteractor,
    private val bankUtilities: UserStatus,
    private val bankSettings: CoreBankSettings,
    private val resources: Resources
) : ViewModel() {

    /**
     * Starts as EmptyState, so observers see a value before init switches it to Loading.
     */
    private val messagesState = MutableLiveData<Resource<DelegateWrapper>>(EmptyState())
    val messages: LiveData<Resource<DelegateWrapper>>
        get() = messagesState

    init {
        // The state holds only the banner result; the message fetch contributes nothing but
        // completion or an exception, so Success is set only after both finish.
        viewModelScope.launch {
            try {
                messagesState.value = Loading()
                // A failure in either child cancels this block and is rethrown here, ending in the
                // Failure branch below.
                messagesState.value = withContext(coroutineContext) {

                    // Launch parallel Co-Routines
                    val fetchJob = launch { fetchMessages() }
                    val banner = async { loadBanner() }

                    // Combine the results to populate our state
                    val newState = Success(DelegateWrapper(banner.await()))

                    // Wait on model until fetchMessages job completes
                    fetchJob.join()

                    // Provide results to caller when all have been fulfilled
                    newState
                }
            } catch (exception: Throwable) {
                messagesState.value = Failure<DelegateWrapper>(exception)
            }
        }
    }

    /**
     * The isActive checks keep a cancelled or already-resumed continuation from being resumed,
     * since resuming twice throws.
     */
    private suspend fun fetchMessages() =
        suspendCancellableCoroutine<Unit> { continuation ->
            try {
                bankMessagesInteractor.fetchMessageTypes(object : MessageTypesSource.TypesCallback {
                    override fun onSuccess() {
                        if (continuation.isActive) continuation.resume(Unit)
                    }

                    override fun onTypesError(apiError: ServiceError) {
                        if (continuation.isActive) continuation.resumeWithException(
                            apiError.wrapSettings()
                        )
                    }
                })
            } catch (e: Throwable) {
                // Covers exceptions thrown synchronously by fetchMessageTypes before any callback
                // runs, so the caller still resumes with that error.
                Logger.error(this, e.localizedMessage, e)
                if (continuation.isActive) continuation.resumeWithException(e)
            }
        }

    /**
     * Only NoAdobeBannerException becomes null, so a missing banner still yields Success; any
     * other exception propagates and fails the whole load.
     */
    private suspend fun loadBanner(): BannerData? =
        try {
            adobeBannerInteractor.fetchBanner(bannerText)
        } catch (bannerError: NoAdobeBannerException) {
            Logger.error(this, bannerError.localizedMessage, bannerError)
            null
        }

    private val bannerText: String
        get() {
            // Two flags pick one of four strings; for example, Adobe Target disabled and isEnabled
            // true gives adobe_target_secure_message_banner_kindle_test.
            val bannerTextResId = when {
                bankSettings.isAdobeTargetEnabled() -> when {
                    bankUtilities.isEnabled() -> R.string.adobe_target_secure_message_banner_kindle
                    else -> R.string.adobe_target_secure_message_banner
                }
                else -> when {
                    bankUtilities.isEnabled() -> R.string.adobe_target_secure_message_banner_kindle_test
                    else -> R.string.adobe_target_secure_message_banner_test
                }
            }

            return resources.getString(bannerTextResId)
        }

    class Factory @Inject constructor(
        private val secureMessageNotificationBadge: UnreadMessageCounter,
        private val bankMessagesInteractor: MessageTypesSource,
        private val adobeBannerInteractor: AdobeBannerInteractor,
        private val bankUtilities: UserStatus,
        private val bankSettings: CoreBankSettings,
        private val resources: Resources
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because create always returns this model, whatever modelClass is
         * requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BankMessagesViewModel(
                secureMessageNotificationBadge,
                bankMessagesInteractor,
                adobeBannerInteractor,
                bankUtilities,
                bankSettings,
                resources
            ) as T
    }

    /**
     * Releases the interactor and unsubscribes the badge once the model is no longer used.
     */
    override fun onCleared() {
        super.onCleared()
        bankMessagesInteractor.dispose()
        secureMessageNotificationBadge?.unsubscribe()
    }
}
