package app.ui.recycler.control

import app.ui.recycler.ListItem
import com.dralevan.cms.network.model.DebitCardTransactionControlsItem

/**
 * One switchable control of a card-controls list (a transaction method or a merchant category);
 * isSelected is true when transactions of that kind are allowed.
 */
data class TransactionControlItem(
    val item: DebitCardTransactionControlsItem,
    val isSelected: Boolean
) : ListItem {

    /** View type of the row; the screens draw their dividers by this value. */
    enum class ViewType(val value: Int) {
        TRANSACTION_CONTROL_ITEM(1)
    }

    override val type = ViewType.TRANSACTION_CONTROL_ITEM
}
