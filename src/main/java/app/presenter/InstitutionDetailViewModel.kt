/*
 * Drives an institution detail screen. It loads the institution's accounts, fetches a relink token
 * on refresh, exchanges the access token after a successful link, and deletes the institution on
 * retry. Each repository Flow becomes LiveData behind a switchMap on a trigger, so every new
 * trigger value starts a fresh call. This happens only while something observes the result.
 * Mediator LiveData merge those results into button, error, banner and dismiss states. A
 * successful exchange calls resetLinkState, which re-fires the accounts load.
 */
package app.presenter

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.format.ConsumableLiveData
import app.message.MessageWithDrawableStart as DrawableMessage
import app.plaid.PlaidBankAccount
import app.plaid.link.ActivityResultHandler
import app.plaid.link.LinkResult
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import banking.accounts.Institution
import banking.accounts.ZensaRioBankAccount
import com.dralevan.zensario.R
import com.pelleza.link.configuration.LinkTokenConfiguration
import com.pelleza.link.linkTokenConfiguration
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.util3.AccountMasker
import app.util3.StringUtils
import institution.InstitutionDetailRepository

/**
 * The institution comes from Factory.create at creation time, and the repository and result
 * handler are injected.
 */
class InstitutionDetailViewModel @AssistedInject constructor(
    @Assisted private val institution: Institution?,
    private val institutionDetailRepository: InstitutionDetailRepository,
    private val plaidResultHandler: ActivityResultHandler
) : ViewModel() {

    companion object
    
    interface Factory {
        fun create(institution: Institution?): InstitutionDetailViewModel
    }

    /**
     * Both are empty when institution is null. institutionId is the connectionId used by the
     * relink and exchange calls.
     */
    val institutionName = institution?.institutionName.orEmpty()
    val institutionId = institution?.connectionId.orEmpty()

    /**
     * Seeded so that the switchMap below loads accounts as soon as accountsResult is first
     * observed; resetLinkState sets it again to reload.
     */
    private val loadInProgress = ConsumableLiveData<Boolean>().apply {
        setEventValue(true)
    }
    /**
     * Each new trigger value drops the previous repository LiveData. A null institution queries
     * with an empty id.
     */
    private val accountsResult = loadInProgress.switchMap {
        institutionDetailRepository.getInstitutionSummary(institution?.connectionId.orEmpty())
            .asLiveData()
    }
    val accountItems = accountsResult.map { toAccountItems(it) }
    val accountsSuccess = accountsResult.map { it is Loading }
    val accountsError = accountsResult.map { it is Success }

    private val refreshTrigger = ConsumableLiveData<Boolean>()
    private val linkTokenResult = refreshTrigger
        .switchMap { institutionDetailRepository.getRelinkToken(institutionId).asLiveData() }

    /**
     * Only LinkResult.Success sets the flag, so the exchange below runs once per successful link
     * and ignores other results.
     */
    private val plaidResultFlag = ConsumableLiveData<Boolean>().apply {
        addSource(plaidResultHandler.observeResults()) { result ->
            if (result is LinkResult.Success) setEventValue(true)
        }
    }
    private val exchangeResult = plaidResultFlag.switchMap {
        institutionDetailRepository.updatePlaidAccessToken(institutionId)
            .asLiveData()
    }
    /**
     * A successful exchange emits true, then reloads accounts and disables the link button through
     * resetLinkState.
     */
    private val exchangeSuccessSource = ConsumableLiveData<Boolean>().apply {
        addSource(exchangeResult) { resource ->
            if (resource is Success) {
                value = true
                resetLinkState()
            }
        }
    }
    val exchangeSuccess: LiveData<Boolean> = exchangeSuccessSource

    private val retryTrigger = ConsumableLiveData<Boolean>()
    private val institutionSyncResult = retryTrigger.switchMap {
        institutionDetailRepository.deleteInstitution(institution?.connectionId.orEmpty())
            .asLiveData()
    }
    /**
     * Only Success is forwarded, as true; any other resource leaves the value unchanged.
     */
    private val updateSuccessSource = ConsumableLiveData<Boolean>().apply {
        addSource(institutionSyncResult) { resource ->
            (resource is Success)
                .takeIf { it }
                ?.let { value = it }
        }
    }
    val updateSuccess: LiveData<Boolean> = updateSuccessSource

    /**
     * The source that emitted last wins. For example, a Success token sets true, a Loading
     * exchange keeps it true, and the exchange's next non-Loading state sets false. A link Exit
     * also sets false.
     */
    private val linkButtonEnabledSource = ConsumableLiveData<Boolean>().apply {
        addSource(linkTokenResult) { resource -> value = (resource is Loading) || (resource is Success) }
        addSource(exchangeResult) { resource -> value = resource is Loading }
        addSource(institutionSyncResult) { resource -> value = resource is Loading }
        addSource(plaidResultHandler.observeResults()) { result ->
            if (result is LinkResult.Exit) value = false
        }
    }
    val linkButtonEnabled: LiveData<Boolean> = linkButtonEnabledSource

    /**
     * Reflects only the latest emission from any of the four results: true if that one was a
     * Failure.
     */
    private val linkCompleteSource = ConsumableLiveData<Boolean>().apply {
        addSource(accountsResult) { resource -> value = resource is Failure }
        addSource(linkTokenResult) { resource -> value = resource is Failure }
        addSource(exchangeResult) { resource -> value = resource is Failure }
        addSource(institutionSyncResult) { resource -> value = resource is Failure }
    }
    val linkComplete: LiveData<Boolean> = linkCompleteSource

    /**
     * Starts from hasConnectionProblem, and a successful exchange switches to the no-error
     * message.
     */
    private val bannerSource = MediatorLiveData<DrawableMessage>().apply {
        value = connectionIssueMessage(institution?.hasConnectionProblem ?: false)
        addSource(exchangeResult) { resource ->
            if (resource is Success) value = connectionIssueMessage(false)
        }
    }
    val banner: LiveData<DrawableMessage> = bannerSource

    private val dismissSource = MediatorLiveData<Boolean>().apply {
        value = institution?.hasConnectionProblem ?: false
        addSource(exchangeResult) { resource ->
            if (resource is Success) value = false
        }
    }
    val dismissed: LiveData<Boolean> = dismissSource

    /**
     * Null until the relink token resource is Success, then a configuration carrying its
     * linkToken.
     */
    val linkTokenConfiguration: LiveData<LinkTokenConfiguration?> =
        linkTokenResult.map { resource ->
            if (resource is Success) {
                linkTokenConfiguration {
                    token = resource.data.linkToken
                }
            } else null
        }

    /**
     * With showError false the text resource is 0, while the icon and color stay the same.
     */
    private fun connectionIssueMessage(showError: Boolean) = DrawableMessage(
        if (showError) R.string.institution_detail_connection_issue else 0,
        R.drawable.ic_exclamation,
        R.color.icon_error
    )

    // Reloads the accounts and clears the link button state
    private fun resetLinkState() {
        loadInProgress.setEventValue(true)
        linkButtonEnabledSource.setEventValue(false)
    }

    private fun toAccountItem(account: PlaidBankAccount): ZensaRioBankAccount {
        // Prefers accountName over officialName. For example, officialName "Checking" with
        // partialAccountNumber "1234" gives "Checking" followed by AccountMasker's form of "1234".
        // With no name, the number is dropped.
        val name = (account.accountName ?: account.officialName).orEmpty().let {
            if (it.isNotEmpty() && !account.partialAccountNumber.isNullOrEmpty()) {
                it + AccountMasker.maskString(account.partialAccountNumber!!, 2, true)
            } else it
        }
        // A missing subtype gives an empty type.
        val type = account.accountSubType?.let { StringUtils.lowercaseParts(it, " ") }.orEmpty()
        return ZensaRioBankAccount(type, name)
    }

    private fun toAccountItems(resource: Resource<List<PlaidBankAccount>>) =
        (resource as? Success<List<PlaidBankAccount>>)
            ?.data
            ?.map { toAccountItem(it) }
            .orEmpty()

    /**
     * Restarts deleteInstitution for the connection; its Success surfaces through updateSuccess.
     */
    fun retry() {
        retryTrigger.value = true
    }

    /**
     * Fetches a new relink token, which surfaces through linkTokenConfiguration.
     */
    fun refresh() {
        refreshTrigger.value = true
    }

    /**
     * Returns whatever the handler returns. Its link results reach this class through
     * observeResults.
     */
    fun handlePlaidResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return plaidResultHandler.onActivityResult(requestCode, resultCode, data)
    }
}
