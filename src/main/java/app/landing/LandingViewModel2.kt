/*
 * Builds the landing screen state from the customer's linked institutions. A refresh trigger
 * drives a repository flow, and its Resource is mapped into account rows, a loading flag, an error
 * flag and header and action text ids. Text choices and banner flags are fixed once at
 * construction from the wealth-management check and the two assisted booleans. Everything derived
 * from the repository stays idle until the UI observes it, because LiveData transformations only
 * run while active. Callers select an institution, which re-triggers the fetch, or open a row,
 * which emits a navigation event.
 */
package app.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.format.ConsumableLiveData
import app.plaid.PlaidInstitution
import app.presenter.InstitutionDestination
import app.presenter.InstitutionDetailFragment
import app.repository.CustomerInstitutionRepository
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.ui.common.PluralStringWrapper
import banking.accounts.Institution
import com.dralevan.zensario.R
import com.dralevan.zensario.usecases.IsWealthManagementEnabled
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import ui.fragment.FragmentHolder

class LandingViewModel2 @AssistedInject constructor(
    @Assisted partnerUrlEnabled: Boolean,
    @Assisted hasBoosterAccount: Boolean,
    private val isWealthManagementEnabled: IsWealthManagementEnabled,
    customerInstitutionRepository: CustomerInstitutionRepository
) : ViewModel() {

    // region Variables
    private val _boosterAccountsExist: Boolean = partnerUrlEnabled
    /**
     * Property initializers run before init, so both assisted flags are already set when init
     * reads them through shouldShowWealthBanner and shouldShowBoosterBanner.
     */
    private val _hasBoosterAccount: Boolean = hasBoosterAccount
    private val landingText: LandingTextContent
    private val _refreshInstitutions: ConsumableLiveData<Boolean>
    private val _institutions: LiveData<Resource<List<PlaidInstitution>>>
    val accountItems: LiveData<List<Institution>>
    val loading: LiveData<Boolean>
    val hasAccounts: LiveData<Boolean>
    private val _headerResId: MediatorLiveData<Int>
    val headerResId: LiveData<Int>
    private val _descriptionResId: MutableLiveData<Int>
    val descriptionResId: LiveData<Int>
    private val _actionResId: MediatorLiveData<Int>
    val actionResId: LiveData<Int>
    val boosterBannerVisible: LiveData<Boolean>
    val wealthBannerVisible: LiveData<Boolean>
    val hasError: ConsumableLiveData<Boolean>
    private val _selectedInstitutionName: ConsumableLiveData<String?>
    val selectedInstitutionName: LiveData<String?>
    private val _navigationEvent: ConsumableLiveData<FragmentHolder> = ConsumableLiveData()
    val navigationEvent: LiveData<FragmentHolder> = _navigationEvent

    // endregion

    // region Init
    init {
        val canShowWealthSection = shouldShowWealthBanner()

        landingText = if (canShowWealthSection) {
            LandingTextContent(
                R.string.landing_header_booster_and_wealth,
                R.string.landing_manage_linked_account_description_with_wealth,
                R.string.landing_no_institution_text_with_wealth
            )
        } else {
            LandingTextContent(
                R.string.landing_header_booster,
                R.string.landing_manage_linked_account_description,
                R.string.landing_no_institution_text
            )
        }

        // Seeded with true so the first observer starts a fetch at once. Each later
        // setEventValue(true) makes switchMap drop the previous repository LiveData and collect a
        // fresh getInstitutions flow.
        _refreshInstitutions = ConsumableLiveData<Boolean>().apply { setEventValue(true) }
        _institutions = _refreshInstitutions.switchMap { customerInstitutionRepository.getInstitutions().asLiveData() }
        accountItems = _institutions.map { buildAccountItems(it) }
        loading = _institutions.map { it is Loading }
        // Loading and Failure both produce an empty list, so hasAccounts stays false until a
        // Success with at least one institution arrives.
        hasAccounts = accountItems.map { !it.isEmpty() }

        _headerResId = MediatorLiveData<Int>().apply {
            // Both sources write the same value, and whichever fires last wins. Either gives
            // noShowInstitutionText only when the resource is not Loading and there are no
            // accounts, else 0.
            addSource(_institutions) { updateHeaderResIdFromInstitutions(it) }
            addSource(hasAccounts) { updateHeaderResIdFromBooster(it) }
        }
        headerResId = _headerResId

        _descriptionResId = MutableLiveData<Int>().apply {
            value = landingText.boosterSectionHeaderText
        }
        descriptionResId = _descriptionResId

        _actionResId = MediatorLiveData<Int>().apply {
            addSource(hasAccounts) { updateActionResId(it) }
        }
        actionResId = _actionResId

        // Fixed at construction. The booster banner needs wealth management enabled,
        // partnerUrlEnabled true and no booster account, while the wealth banner needs only the
        // first two.
        boosterBannerVisible = MutableLiveData(shouldShowBoosterBanner())
        wealthBannerVisible = MutableLiveData(shouldShowWealthBanner())

        hasError = ConsumableLiveData<Boolean>().apply {
            // Re-evaluated on every resource emission: true for Failure, false for Loading or
            // Success.
            addSource(_institutions) { updateHasError(it) }
        }

        _selectedInstitutionName = ConsumableLiveData<String?>().apply { setEventValue(null) }
        selectedInstitutionName = _selectedInstitutionName
    }
    // endregion


    // region Public Methods

    fun openAccount(index: Int) {
        // Does nothing while accountItems has no value, for example before it has been observed;
        // index refers to the current list order.
        accountItems.value?.let {
            _navigationEvent.value = InstitutionDestination(it[index], InstitutionDetailFragment())
        }
    }

    fun selectInstitution(connectionId: String? = null) {
        if (connectionId != null) {
            // Emits the institutionName of the first current item whose connectionId matches, or
            // null when none matches; a null connectionId skips this and only refreshes.
            _selectedInstitutionName.setEventValue(
                accountItems.value.orEmpty()
                    .firstOrNull { it.connectionId == connectionId }
                    ?.institutionName
            )
        }

        // Runs on every call, restarting the repository fetch through the switchMap on
        // _refreshInstitutions.
        _refreshInstitutions.setEventValue(true)
    }

    // endregion

    // region Helpers

    private fun toAccountItem(b: PlaidInstitution): Institution =
        Institution(
            instName = b.run { if (hasConnectionProblem) "Needs Attention" else "Active" },
            acctCount = PluralStringWrapper(R.plurals.landing_account_count, b.accountsCount, b.accountsCount),
            accountName = b.institutionName.orEmpty(),
            instIconRes = b.run { if (hasConnectionProblem) R.drawable.ic_exclamation else R.drawable.ic_bank },
            instIconColorRes = b.run { if (hasConnectionProblem) R.color.icon_error else R.color.slate_4 },
            arrowVisible = true,
            connectionId = b.connectionId,
            hasConnectionProblem = b.hasConnectionProblem
        )

    /**
     * Only Success yields rows; Loading and Failure clear the list. Each row shows "Needs
     * Attention" with the exclamation icon and error colour when hasConnectionProblem is set,
     * otherwise "Active" with the bank icon. accountsCount is passed as both plural quantity and
     * format argument, so 3 accounts selects the form for 3 and prints 3. A null institutionName
     * becomes an empty name.
     */
    private fun buildAccountItems(
        resource: Resource<List<PlaidInstitution>>
    ): List<Institution> {
        val res = if (resource is Success) {
            resource.data.map { toAccountItem(it) }
        } else {
            emptyList()
        }
        return res
    }

    private fun updateActionResId(hasAccounts: Boolean) {
        // Example: with one or more accounts the action id is boosterSectionDescriptionText; with
        // none it is 0.
        _actionResId.value = if (hasAccounts) landingText.boosterSectionDescriptionText else 0
    }

    private fun updateHeaderResIdFromInstitutions(institutions: Resource<List<PlaidInstitution>>) {
        // hasAccounts may have no value yet when this fires; the check requires exactly false, so
        // a null value gives 0.
        _headerResId.value =
            if (institutions !is Loading && hasAccounts.value == false) landingText.noShowInstitutionText else 0
    }

    private fun canShowWealth(): Boolean {
        return isWealthManagementEnabled() && _boosterAccountsExist
    }

    private fun shouldShowBoosterBanner(): Boolean {
        return canShowWealth() && !_hasBoosterAccount
    }

    private fun shouldShowWealthBanner(): Boolean {
        return canShowWealth()
    }

    private fun updateHeaderResIdFromBooster(hasBoosterAccount: Boolean) {
        // Receives each hasAccounts value and applies the same rule from the other side, so the
        // header is correct whichever of the two sources changes last.
        _headerResId.value =
            if (!hasBoosterAccount && _institutions.value !is Loading) landingText.noShowInstitutionText else 0
    }

    private fun updateHasError(institutions: Resource<List<PlaidInstitution>>) {
        hasError.value = institutions is Failure
    }
    // endregion

    // region Nested Types

    companion object

    /**
     * Dagger generates this factory; callers pass the two runtime flags, and the remaining
     * constructor dependencies come from the graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            partnerUrlEnabled: Boolean,
            hasBoosterAccount: Boolean
        ): LandingViewModel2
    }
    // endregion
}
