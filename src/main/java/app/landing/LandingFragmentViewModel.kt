package app.landing

import androidx.lifecycle.LiveData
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

/**
 * The manage-linked-accounts screen (LandingFragment): the customer's Plaid institutions, the
 * booster texts, the button to wealth and the notice after an institution was deleted. Both flags
 * come from the fragment arguments (PlaidLandingDestination).
 */
class LandingFragmentViewModel @AssistedInject constructor(
    @Assisted private val hasWealthRelationship: Boolean,
    @Assisted private val isFromWealthModule: Boolean,
    private val isWealthManagementEnabled: IsWealthManagementEnabled,
    customerInstitutionRepository: CustomerInstitutionRepository
) : ViewModel() {

    private val showWealth = isWealthManagementEnabled() && hasWealthRelationship

    private val landingText = if (showWealth) {
        ZensaRioLandingFragmentTextContent(
            R.string.landing_header_booster_and_wealth,
            R.string.landing_manage_linked_account_description_with_wealth,
            R.string.landing_no_institution_text_with_wealth
        )
    } else {
        ZensaRioLandingFragmentTextContent(
            R.string.landing_header_booster,
            R.string.landing_manage_linked_account_description,
            R.string.landing_no_institution_text
        )
    }

    /** Seeded with true so that the first observer loads the institutions; each later true reloads them. */
    private val refresh = ConsumableLiveData<Boolean>().apply { setEventValue(true) }
    private val institutionsResult: LiveData<Resource<List<PlaidInstitution>>> =
        refresh.switchMap { customerInstitutionRepository.getCustomerInstitution().asLiveData() }

    val institutions: LiveData<List<Institution>> = institutionsResult.map { toInstitutions(it) }
    val progressVisible: LiveData<Boolean> = institutionsResult.map { it is Loading }
    val listVisible: LiveData<Boolean> = institutions.map { it.isNotEmpty() }
    val addAccountSuggestionVisible: LiveData<Boolean> = institutions.map { it.isNotEmpty() }

    /** The no-institution text once loading ended with no institution, else 0 (hidden). */
    val noInstitutionText: LiveData<Int> = institutionsResult.map { resource ->
        if (resource !is Loading && toInstitutions(resource).isEmpty()) landingText.noShowInstitutionText ?: 0 else 0
    }

    val boosterTitle: LiveData<Int> = MutableLiveData(landingText.boosterSectionHeaderText ?: 0)
    val boosterDescription: LiveData<Int> = MutableLiveData(landingText.boosterSectionDescriptionText ?: 0)

    /** The wealth button leads to the wealth log-in; not shown to a customer who came from there. */
    val wealthButtonVisible: LiveData<Boolean> = MutableLiveData(showWealth && !isFromWealthModule)

    val errorEvent: ConsumableLiveData<Boolean> = ConsumableLiveData<Boolean>().apply {
        addSource(institutionsResult) { value = it is Failure }
    }

    private val _destination = ConsumableLiveData<FragmentHolder>()
    val destination: LiveData<FragmentHolder> = _destination

    private val _deleteSuccessMessage = ConsumableLiveData<String>()
    val deleteSuccessMessage: LiveData<String> = _deleteSuccessMessage

    /** Opens the details of the institution at this row of the list. */
    fun selectInstitution(index: Int) {
        institutions.value?.getOrNull(index)?.let {
            _destination.setEventValue(InstitutionDestination(it, InstitutionDetailFragment()))
        }
    }

    fun reloadInstitutions() {
        refresh.setEventValue(true)
    }

    /**
     * The details screen deleted this connection: the notice names the institution (taken from the
     * list before it is reloaded) and the list is loaded again.
     */
    fun deleteInstitution(connectionId: String?) {
        institutions.value.orEmpty()
            .firstOrNull { connectionId != null && it.connectionId == connectionId }
            ?.let { _deleteSuccessMessage.setEventValue(it.institutionName) }
        reloadInstitutions()
    }

    private fun toInstitutions(resource: Resource<List<PlaidInstitution>>): List<Institution> =
        if (resource is Success) resource.data.map { toInstitution(it) } else emptyList()

    private fun toInstitution(item: PlaidInstitution): Institution =
        Institution(
            status = if (item.hasConnectionProblem) "Needs Attention" else "Active",
            institutionName = item.name.orEmpty(),
            accountCounts = PluralStringWrapper(R.plurals.landing_account_count, item.accountsCount, arrayOf(item.accountsCount)),
            drawableTintColorId = if (item.hasConnectionProblem) R.color.icon_error else R.color.slate_4,
            shouldTint = true,
            drawableId = if (item.hasConnectionProblem) R.drawable.ic_exclamation else R.drawable.ic_bank,
            connectionId = item.connectionId,
            hasConnectionProblem = item.hasConnectionProblem
        )

    @AssistedFactory
    interface Factory {
        fun create(hasWealthRelationship: Boolean, isFromWealthModule: Boolean): LandingFragmentViewModel
    }
}
