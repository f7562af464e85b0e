/*
 * Turns one debit-card transaction into an ordered list of display rows and publishes it through
 * LiveData, wrapped in a Resource. loadTransactionDetails chooses the path. A transaction already
 * in hand is converted at once. Otherwise Loading is published, and the use case fetches the
 * transaction on the IO dispatcher, ending in Success or Failure. buildDetailItems fixes the row
 * order: title, details header, location, date, channel, merchant category, approval status, any
 * decline reasons, other-details header, recurring flag and reference number. Decline trigger
 * codes are mapped to localized labels, each shown once.
 */
package app.di.presenter

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevan.debitcard.R
import com.dralevan.debitcard.network.response.transactions.Transactions
import dispatchers.DispatcherProvider
import app.format.DateUtils2
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.model.transactions.TransactionListItem.DetailsBlockItem
import app.model.transactions.TransactionListItem.DetailsItem
import app.model.transactions.TransactionListItem.HeaderItem
import app.model.transactions.TransactionListItem.TitleItem
import app.ui.recycler.ListItem2
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.debitcard.usecases.GetTransactionDetailsNetUseCase

internal class TransactionDetailsViewModel @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val resources: Resources,
    private val getTransactionDetailsNetUseCase: GetTransactionDetailsNetUseCase
) : ViewModel() {

    /**
     * Only this class writes it; the fragment sees the read-only transactionDetails view.
     */
    private val transactionDetailsLiveData = MutableLiveData<Resource<List<ListItem2>>>()
    val transactionDetails: LiveData<Resource<List<ListItem2>>> = transactionDetailsLiveData

    /**
     * Matched against trigger codes by name, so a code must equal a constant's spelling exactly;
     * DCB and DGE share one label.
     */
    private enum class DeclineCode {
        DCD,
        DTA,
        DCB,
        DGE,
        DCH,
        DMC
    }

    fun loadTransactionDetails(
        transaction: Transactions?,
        cardCustid: String,
        referenceNumber: String
    ) {
        // When the transaction is null, the ids are passed on as given, even when empty.
        if (transaction != null) {
            postDetails(transaction)
        } else {
            fetchDetails(cardCustid, referenceNumber)
        }
    }

    private fun postDetails(transaction: Transactions?) {
        val details = buildDetailItems(transaction)
        // postValue lets this run both on the caller's thread and inside the IO coroutine.
        transactionDetailsLiveData.postValue(Success(details))
    }

    private fun fetchDetails(cardCustId: String, referenceNumber: String) {
        // Uses setValue, which must run on the main thread, so Loading is published synchronously
        // before the fetch is launched.
        transactionDetailsLiveData.value = Loading()

        viewModelScope.launch(dispatcherProvider.io) {
            try {
                val transaction =
                    getTransactionDetailsNetUseCase.getTransactionDetail2(cardCustId, referenceNumber)
                postDetails(transaction)
            } catch (exception: Exception) {
                transactionDetailsLiveData.postValue(Failure(exception))
            }
        }
    }

    private fun buildDetailItems(transaction: Transactions?): List<ListItem2> {
        val list = ArrayList<ListItem2>()
        list.add(TitleItem(transaction))
        val header = resources.getString(R.string.transaction_details_details_header)
        list.add(HeaderItem(header))
        // Example: city " Austin ", state "TX" and country "United States" give "Austin, TX" with
        // "United States" on the next line. Null parts become empty, leaving only the comma and
        // line break.
        val locationBlock = DetailsBlockItem(
            imageResourceId = R.drawable.ic_location_on,
            itemName = "${transaction?.cardAcceptorCity?.trim().orEmpty()}, " +
                    "${transaction?.cardAcceptorStateOrCountry?.trim().orEmpty()}" + "\n" +
                    "${transaction?.posCountryDesc?.trim().orEmpty()}"
        )
        list.add(locationBlock)

        // The date is formatted by DateUtils2 with the pattern "MMM d, yyyy".
        val dataBlock = DetailsBlockItem(
            imageResourceId = R.drawable.ic_calendar_today_24,
            itemName = DateUtils2.formatDate(
                date = transaction?.txnDate,
                dateFormatter = "MMM d, yyyy"
            )
        )
        list.add(dataBlock)

        val methodOfTransactionBlock = DetailsBlockItem(
            imageResourceId = R.drawable.ic_outline_credit_card,
            itemName = transaction?.channelDisplayName
        )
        list.add(methodOfTransactionBlock)

        val typeOfPurchaseBlock = DetailsBlockItem(
            imageResourceId = R.drawable.ic_shopping_bag,
            itemName = transaction?.merchantCategoryDesc
        )
        list.add(typeOfPurchaseBlock)

        // An approved transaction shows a check mark and approved text; false or a null flag both
        // show the canceled icon and declined text.
        val transactionStatusBlock = DetailsBlockItem(
            imageResourceId = approvalIcon(transaction),
            itemName = approvalStatus(transaction)
        )
        list.add(transactionStatusBlock)

        // Empty unless hasDeclines holds, so approved transactions get no rows between status and
        // the other-details header.
        val reasonList = buildDeclineItems(transaction)
        list.addAll(reasonList)

        val otherHeader =
            resources.getString(R.string.transaction_details_other_details_header)
        list.add(HeaderItem(otherHeader))

        val recurring = resources.getString(R.string.transaction_details_recurring)
        val recurringDetail = DetailsItem(
            itemName = recurring,
            itemValue = recurringText(transaction)
        )
        list.add(recurringDetail)

        val referenceId =
            resources.getString(R.string.transaction_reference_number)
        val referenceNumberDetail = DetailsItem(
            itemName = referenceId,
            itemValue = transaction?.referenceNumber
        )
        list.add(referenceNumberDetail)
        return list
    }

    private fun buildDeclineItems(transaction: Transactions?): List<ListItem2> {
        val list = ArrayList<ListItem2>()
        if (hasDeclines(transaction)) {
            val header =
                resources.getString(R.string.transaction_details_reason_for_decline_header)
            list.add(HeaderItem(header))
            transaction?.declinesTriggered?.forEach { trigger ->
                val reason = declineLabel(trigger.triggerCode, transaction)
                // Each decline reason is listed only once
                val alreadyContainsDeclineReason =
                    list.any { it is DetailsItem && it.itemName == reason.first }

                // Duplicates are found by itemName. DCB followed by DGE gives the same
                // international label, so only the first row is added. Unknown codes give an empty
                // name, so at most one empty row appears.
                if (!alreadyContainsDeclineReason) {
                    list.add(
                        DetailsItem(
                            itemName = reason.first,
                            itemSubText = reason.second
                        )
                    )
                }
            }
        }
        return list
    }

    private fun hasDeclines(transaction: Transactions?): Boolean {
        // True only when declinesTriggered is non-null and non-empty and isTxnApproved is exactly
        // false. A null approval flag shows declined status but no reason section.
        return transaction?.declinesTriggered?.isEmpty() == false && transaction?.isTxnApproved == false
    }

    /**
     * A null approval flag falls to the else branch and reads as declined.
     */
    private fun approvalStatus(transaction: Transactions?): String {
        return when (transaction?.isTxnApproved) {
            true -> resources.getString(R.string.transaction_details_approved)
            else -> resources.getString(R.string.transaction_details_declined)
        }
    }

    private fun approvalIcon(transaction: Transactions?): Int {
        return when (transaction?.isTxnApproved) {
            true -> R.drawable.ic_circled_checkmark
            else -> R.drawable.ic_circle_canceled
        }
    }

    /**
     * A null flag reads as no.
     */
    private fun recurringText(transaction: Transactions?): String {
        return when (transaction?.isRecurring) {
            true -> resources.getString(R.string.yes)
            else -> resources.getString(R.string.no)
        }
    }

    /**
     * Returns a title and subtext; only DCH and DMC fill the subtext, with the channel name or the
     * merchant category description.
     */
    private fun declineLabel(
        code: String?,
        transaction: Transactions?
    ): Pair<String, String> {
        // Codes outside the enum, including null, give two empty strings.
        return when (code) {
            DeclineCode.DCD.name -> {
                val title = resources.getString(R.string.transaction_details_locked_card)
                Pair(title, "")
            }
            DeclineCode.DTA.name -> {
                val amountLimit =
                    resources.getString(R.string.transaction_details_amount_limit)
                Pair(amountLimit, "")
            }
            DeclineCode.DCB.name -> {
                val internationalTransaction =
                    resources.getString(R.string.transaction_details_international_transactions)
                Pair(internationalTransaction, "")
            }
            DeclineCode.DGE.name -> {
                val internationalTransaction =
                    resources.getString(R.string.transaction_details_international_transactions)
                Pair(internationalTransaction, "")
            }
            DeclineCode.DCH.name -> {
                val transactionsMethod =
                    resources.getString(R.string.transaction_details_transaction_methods)
                Pair(transactionsMethod, transaction?.channelDisplayName ?: "")
            }
            DeclineCode.DMC.name -> {
                val merchantCategory =
                    resources.getString(R.string.transaction_details_merchant_category)
                Pair(merchantCategory, transaction?.merchantCategoryDesc ?: "")
            }
            else -> Pair("", "")
        }
    }
}
