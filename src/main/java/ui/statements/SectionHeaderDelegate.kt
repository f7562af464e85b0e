/*
 * Lets a delegating adapter render each InvestWealthItem.NoneItem as a static header row. The type
 * check claims the item, view creation inflates the bank header layout, and binding writes nothing
 * because no item data is shown.
 */
package ui.statements

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.invest.statements.InvestWealthItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import ui.binding.PaperlessBankHeaderBinding

/**
 * Delegate that shows the header item of the statements settings list; it binds no data.
 */
class SectionHeaderDelegate : AdapterDelegate<InvestWealthItem.NoneItem, ListItem2, SectionHeaderDelegate.SectionHeaderViewHolder>() {

    /**
     * Every NoneItem in the list matches, so each one gets its own header row.
     */
    override fun isForViewType(
        item: ListItem2,
        items: MutableList<ListItem2>,
        position: Int
    ): Boolean = item is InvestWealthItem.NoneItem

    override fun onCreateViewHolder(parent: ViewGroup): SectionHeaderViewHolder {
        val viewBinding = PaperlessBankHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SectionHeaderViewHolder(viewBinding)
    }

    /**
     * Recycled holders need no reset here, since no item data is ever written to the view.
     */
    override fun onBindViewHolder(
        item: InvestWealthItem.NoneItem,
        holder: SectionHeaderViewHolder,
        payloads: MutableList<Any>
    ) {
    }

    /**
     * Keeps no reference to the binding, because nothing in the view changes after inflation.
     */
    class SectionHeaderViewHolder(viewBinding: PaperlessBankHeaderBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
