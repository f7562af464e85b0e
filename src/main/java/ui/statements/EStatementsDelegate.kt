/*
 * Shows the StatementOptionsItem of the statement settings list as a pair of radio buttons and
 * keeps the item's isOnlineOnlySelected flag in step with them. Binding first sets the checked
 * states from the item with the listeners detached. It then attaches listeners that write the new
 * choice back into the item and report it to the adapter's click listener.
 */
package ui.statements

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.invest.statements.InvestWealthItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import ui.binding.PaperlessSettingsOptionsBinding

/**
 * Delegate for the statement delivery choice: online only (e-statements) or online and paper.
 * Choosing one reports it through onEStatementChanged (true for online only).
 */
class EStatementsDelegate(private val itemClickListener: StatementsSettingsAdapter.StatementsSettingsAdapterClickListener) :
    AdapterDelegate<InvestWealthItem.StatementOptionsItem, ListItem2, EStatementsDelegate.OptionsViewHolder>() {

    override fun isForViewType(
        item: ListItem2,
        items: MutableList<ListItem2>,
        position: Int
    ): Boolean = item is InvestWealthItem.StatementOptionsItem

    override fun onBindViewHolder(
        item: InvestWealthItem.StatementOptionsItem,
        holder: OptionsViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.onBind(item, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): OptionsViewHolder =
        OptionsViewHolder(PaperlessSettingsOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    class OptionsViewHolder(private val binding: PaperlessSettingsOptionsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(model: InvestWealthItem.StatementOptionsItem, itemClickListener: StatementsSettingsAdapter.StatementsSettingsAdapterClickListener) {
            // Listeners are cleared before isChecked is set. Otherwise, restoring the state of a
            // bound or reused row would fire them and report a change the user never made.
            binding.onlineOnlyRadio.setOnCheckedChangeListener(null)
            binding.onlineAndPaperRadio.setOnCheckedChangeListener(null)
            // One button always takes the opposite of the other, so exactly one of them is checked
            // after binding.
            binding.onlineOnlyRadio.isChecked = model.isOnlineOnlySelected
            binding.onlineAndPaperRadio.isChecked = !model.isOnlineOnlySelected
            // Only a button becoming checked acts, so the other button's unchecked event adds no
            // report. The model is updated before the listener is called, so a later rebind shows
            // the new choice.
            binding.onlineOnlyRadio.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    model.isOnlineOnlySelected = true
                    itemClickListener.onEStatementChanged(true)
                }
            }
            binding.onlineAndPaperRadio.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    model.isOnlineOnlySelected = false
                    itemClickListener.onEStatementChanged(false)
                }
            }
        }
    }
}
