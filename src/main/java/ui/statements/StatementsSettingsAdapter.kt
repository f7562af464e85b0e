package ui.statements

import app.invest.statements.InvestWealthItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter
import app.ui.recycler.ListItem2
import app.extensions.dispatchDiff

class StatementsSettingsAdapter(itemClickListener: StatementsSettingsAdapterClickListener) :
    DelegatingAdapter<List<ListItem2>>() {

    interface StatementsSettingsAdapterClickListener {
        fun onEStatementChanged(checked: Boolean)

        fun onPaperlessChanged(checked: Boolean)

        /**
         * Called when the phone number in the header message is clicked
         */
        fun onWealthMessageClick()
    }

    init {
        // Delegates are registered once per adapter; each claims a distinct item type.
        delegatesManager.addDelegate(SectionHeaderDelegate())
        delegatesManager.addDelegate(EStatementsDelegate(itemClickListener))
        delegatesManager.addDelegate(PaperlessSettingsDelegate(itemClickListener))
    }

    override fun setItems(list: List<ListItem2>?) {
        // notify the adapter about the changes between the previous and the new list
        dispatchDiff(items.orEmpty(), list.orEmpty())
        super.setItems(list?.toMutableList())
    }

}
