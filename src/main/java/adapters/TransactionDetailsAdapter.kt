package adapters

import app.ui.recycler.ListItem2
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ui.transactiondetail.IconRowAdapter
import ui.transactiondetail.MerchantRowAdapter
import ui.transactiondetail.TextRowAdapter
import ui.transactiondetail.TransactionDetailsItemAdapter

/**
 * The rows of a debit card transaction's details (TransactionDetailsFragment): the merchant title,
 * headers, icon blocks and name/value rows of TransactionListItem.
 */
class TransactionDetailsAdapter : ListDelegationAdapter<List<ListItem2>>() {

    init {
        delegatesManager
            .addDelegate(MerchantRowAdapter())
            .addDelegate(TextRowAdapter())
            .addDelegate(IconRowAdapter())
            .addDelegate(TransactionDetailsItemAdapter())
    }
}
