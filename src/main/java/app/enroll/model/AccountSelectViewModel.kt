package app.enroll.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.payments.model.Account2

/**
 * Activity-wide state of the Zelle token choice: whether a step is loading and which token was
 * picked, kept for the screens of the enrolment flow.
 */
class AccountSelectViewModel : ViewModel() {

    private val loadingData = MutableLiveData(false)
    private val selectedTokenData = MutableLiveData<Token>()
    private val startedData = MutableLiveData(false)

    val loading: LiveData<Boolean> get() = loadingData

    val selectedToken: LiveData<Token> get() = selectedTokenData

    val started: LiveData<Boolean> get() = startedData

    val isAProfileAccountUpdate = MutableLiveData(false)

    val profileAccountUpdate = MutableLiveData(false)

    val primaryAccountSelected = MutableLiveData(false)

    var isNavigating: Boolean = false

    var backPressed: Boolean = false

    /** The account picked on the select-account screen, observed by the primary-account screen. */
    val selectedAccount = MutableLiveData<Account2?>()

    /**
     * The primary-account screen's shared state: whether its delete button shows, how many
     * accounts the profile holds, and whether the account selection waits for a first choice (no
     * account linked yet), during which no account is preselected.
     */
    val deleteVisible = MutableLiveData(false)

    val accountCount = MutableLiveData(0)

    private val accountSelectionPendingData = MutableLiveData(false)

    val accountSelectionDisabled: LiveData<Boolean> get() = accountSelectionPendingData

    /**
     * The profile tokens screen's pending step: set by its click handlers before it navigates, reset
     * when the screen resumes.
     */
    var isBusy: Boolean = false

    var isEnrolling: Boolean = false

    var isAccountRequired: Boolean = false

    var account: Account2? = null

    var token: Token? = null

    var position: Int = 0

    fun setLoading(isLoading: Boolean) {
        loadingData.value = isLoading
    }

    fun selectToken(token: Token) {
        selectedTokenData.value = token
    }

    fun setAccountSelectionPending(isPending: Boolean) {
        accountSelectionPendingData.value = isPending
    }

    fun markStarted(isStarted: Boolean) {
        startedData.value = isStarted
    }
}
