/*
 * Builds the rows of a debit card order screen and places the order through the use case, exposing
 * both through LiveData. setupFlow must run first: it stores the flow type, resolves the selected
 * account from SelectedAccountHolder or the given number, and posts the first list. orderCard then
 * sends that account's details on the io dispatcher and, on success, sets orderPlaced and posts a
 * confirmation list. Once orderPlaced is true, later setupFlow calls are ignored, so the
 * confirmation list stays in place.
 */
package debitcard.order.ui

import app.accounts.AccountsRepository
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevan.debitcard.R
import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType
import dispatchers.DispatcherProvider
import app.flow.FlowType
import app.util3.CurrencyFormatter
import items.ListItem2.AccountItem
import items.ListItem2.AccountsEligibilityItem
import items.ListItem2.AddressItem
import items.ListItem2.ButtonsItem
import items.ListItem2.ConfirmationItem
import items.ListItem2.FooterItem
import items.ListItem2.HeaderItem2
import items.ListItem2.ImageItem
import items.ListItem2.TitleItem
import kotlinx.coroutines.launch
import app.ui.recycler.ListItem2
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.account.selection.SelectedAccountHolder
import app.debitcard.usecases.OrderCardUseCase
import java.math.BigDecimal
import javax.inject.Inject

class OrderDebitCardViewModel @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val resources: Resources,
    private val accountsRepository: AccountsRepository,
    private val orderCardUseNetCase: OrderCardUseCase,
) : ViewModel() {

    /**
     * Holds the single number from SelectedAccountHolder when it has exactly one, otherwise the
     * number passed to setupFlow.
     */
    var selectedAccountNumber: String? = null
        private set
    var selectedAccount: Account2? = null
    /**
     * Stays false after a failed order, so setupFlow can still rebuild the list.
     */
    private var orderPlaced = false

    var flowType: FlowType = FlowType.GLOBAL_TASKS
        private set

    private val mutableCardItems = MutableLiveData<Resource<List<ListItem2>>>()
    val cardItems: LiveData<Resource<List<ListItem2>>> = mutableCardItems

    private val mutableOrderResult = MutableLiveData<Resource<Boolean>>()
    val orderResult: LiveData<Resource<Boolean>> = mutableOrderResult

    fun setupFlow(flowType: FlowType, accountNumber: String?) {
        if (orderPlaced) return

        this.flowType = flowType
        // Holder with one number, such as ["A"], gives "A"; holder with two numbers, or null,
        // gives accountNumber.
        selectedAccountNumber = SelectedAccountHolder.getSelectedAccountNumbers()
            ?.takeIf { it.size == 1 }?.single() ?: accountNumber
        // Matches on either identifier form and stays null when no eligible account matches or the
        // repository has no accounts.
        selectedAccount = getEligibleAccounts()?.firstOrNull {
            selectedAccountNumber == it.getAccountIdentifier() ||
                    selectedAccountNumber == it.getAccountNumberEncrypted()
        }
        // postValue lets this be called off the main thread.
        mutableCardItems.postValue(Success(buildCardItems(shouldShowAccountPicker, false)))
    }

    fun orderCard() {
        mutableOrderResult.value = Loading()
        // Runs on the io dispatcher, which is why every update below uses postValue instead of
        // value.
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                orderCardUseNetCase.orderCard(
                    selectedAccount?.getAccountNumberEncrypted() ?: "",
                    selectedAccount?.getAccType() ?: ""
                )
                // Set before posting, so a setupFlow call triggered by the result already sees the
                // order as placed.
                orderPlaced = true
                mutableOrderResult.postValue(Success(orderPlaced))
                mutableCardItems.postValue(Success(buildCardItems(showAccountPicker = false, showConfirmation = true)))
            } catch (e: Exception) {
                mutableOrderResult.postValue(Failure(e))
            }
        }
    }

    fun hasSelectedAccount(): Boolean {
        return selectedAccount != null
    }

    /**
     * Rows always start with title, address block and account block; eligibility and card images
     * depend on flow and selection, and the last row is a confirmation or the buttons.
     */
    fun buildCardItems(showAccountPicker: Boolean, showConfirmation: Boolean): List<ListItem2> {
        val account = if (hasSelectedAccount()) selectedAccount else null
        val items = mutableListOf<ListItem2>()
        items.add(TitleItem(resources.getString(R.string.order_debit_card_message)))
        items.add(HeaderItem2(resources.getString(R.string.order_debit_card_mailing_address_section_title)))
        // The address can only be edited before the order is confirmed.
        items.add(AddressItem(SelectedAccountHolder.getSelectedAddress().orEmpty(), isEditable = !showConfirmation))
        items.add(FooterItem)
        items.add(HeaderItem2(resources.getString(R.string.order_debit_card_selected_account_section_title)))
        items.add(
            AccountItem(
                accountName = account?.getDisplayName().orEmpty(),
                availableBalance = account?.availableBalanceText ?: CurrencyFormatter.formatBigDecimal(BigDecimal.ZERO),
                colorResourceId = account?.getAccountType()?.getColorResource() ?: R.color.transparent,
                isSelectable = showAccountPicker,
                displaySelectAccountHint = !hasSelectedAccount()
            )
        )
        // The eligibility item is only shown in the global tasks flow.
        if (flowType == FlowType.GLOBAL_TASKS) items.add(AccountsEligibilityItem(isEnabled = !showConfirmation))
        // Card images need an account type, so none are shown without a selection.
        if (hasSelectedAccount()) {
            val cardImages = getCardImageResources(account)
            items.add(ImageItem(cardImages.first, cardImages.second))
        }
        // The buttons row stays disabled until an account is selected.
        items.add(if (showConfirmation) ConfirmationItem else ButtonsItem(isEnabled = hasSelectedAccount()))
        return items
    }

    /**
     * Returns the front and back drawables; a null account or any type other than the three listed
     * gets the money market pair.
     */
    fun getCardImageResources(account: Account2?): Pair<Int, Int> {
        return when (account?.getAccountType()) {
            AccountType.MONEYMARKETS -> Pair(R.drawable.ic_card_front_mma, R.drawable.ic_card_back_mma)
            AccountType.MORTGAGE -> Pair(R.drawable.ic_card_front_cmg, R.drawable.ic_card_back_cmg)
            AccountType.CHECKING -> Pair(R.drawable.ic_card_front_checking, R.drawable.ic_card_back_checking)
            else -> Pair(R.drawable.ic_card_front_mma, R.drawable.ic_card_back_mma)
        }
    }

    /**
     * In global tasks, only standard accounts whose encrypted number the holder lists are kept, so
     * a null holder list yields an empty list; other flows get all standard accounts.
     */
    fun getEligibleAccounts(): List<Account2>? {
        return if (flowType == FlowType.GLOBAL_TASKS) {
            accountsRepository.standardAccounts?.filter { SelectedAccountHolder.getSelectedAccountNumbers()?.contains(it.getAccountNumberEncrypted()) == true }
        } else {
            accountsRepository.standardAccounts
        }
    }

    /**
     * Two selected numbers, or none, give true; exactly one gives false, as does any flow other
     * than global tasks.
     */
    val shouldShowAccountPicker: Boolean
        get() = flowType == FlowType.GLOBAL_TASKS && SelectedAccountHolder.getSelectedAccountNumbers()?.size != 1
}
