/*
 * Builds the statements list adapter by registering six item delegates, one per list item type.
 * The three delegates that react to taps or year choices are routed through one StatementListener.
 */
package statements.ui

import app.bank.data.TaxDocument
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter
import app.ui.recycler.ListItem2

class StatementListAdapter(
    itemClickListener: StatementListener
) : DelegatingAdapter<List<ListItem2>>() {

    val listener: StatementListener = itemClickListener

    interface StatementListener {
        fun onStatementSelected(statement: TaxDocument)
        fun onDetailsClicked()
        fun onYearSelected(selectedYear: String)
    }

    /**
     * The delegates manager picks a delegate by testing them in registration order, so each item
     * type should match exactly one delegate.
     */
    init {
        with(delegatesManager) {
            addDelegate(TwoTextItemDelegate())
            addDelegate(YearSpinnerDelegate(listener))
            addDelegate(DescribedTextItemDelegate())
            addDelegate(StatementItemDelegate(listener))
            addDelegate(SwitchItemDelegate(listener))
            addDelegate(SingleTextItemDelegate())
        }
    }
}
