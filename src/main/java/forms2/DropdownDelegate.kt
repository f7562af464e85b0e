/*
 * Turns CategorySpinnerItem rows into a dropdown backed by a SelectionAdapter over the item's
 * strings. The chosen index is kept on the model, so the row shows the same choice when it is
 * bound again. Each pick also sends the chosen string to the itemClickV callback.
 */
package forms2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import listitems.ListItem2
import ui.binding.CategorySpinnerBinding

class DropdownDelegate (val itemClickV: (String) -> Unit) : AdapterDelegate<ListItem2.CategorySpinnerItem, ListItem2, DropdownDelegate.DropdownViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int) = item is ListItem2.CategorySpinnerItem

    override fun onBindViewHolder(item: ListItem2.CategorySpinnerItem, holder: DropdownViewHolder, payloads: MutableList<Any>) = holder.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup): DropdownViewHolder {
        val binding = CategorySpinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DropdownViewHolder(binding)
    }

    inner class DropdownViewHolder(private val binding: CategorySpinnerBinding) : ClickableViewHolder<ListItem2.CategorySpinnerItem>(binding.root) {
        fun bind(model: ListItem2.CategorySpinnerItem) {

            // If the layout's edit text is not an AutoCompleteTextView, nothing is bound and the
            // row keeps its previous state.
            if (binding.inputLayout.editText is AutoCompleteTextView) {
                // A new adapter is made on every bind, so its checkmark index must be set again
                // from model.position below.
                val adapter = SelectionAdapter(model.selections)
                (binding.inputLayout.editText!! as? AutoCompleteTextView)?.setAdapter(adapter)
                (binding.inputLayout.editText!! as? AutoCompleteTextView)?.setOnItemClickListener { parent, view, position, id ->
                    model.position = position
                    // Keeps the checkmark in step with the pick. For example, choosing index 2
                    // stores 2 on the model and in the adapter, and then passes selections[2] to
                    // the callback.
                    adapter.selectedPosition = position
                    itemClickV(model.selections[position])
                }
                (binding.inputLayout.editText!! as? AutoCompleteTextView)?.setText(model.selections[model.position], false)
                adapter.selectedPosition = model.position
            }
        }
    }
}
