/*
 * Shows the sub-header rows of the call-us list. The delegate claims CallUsSubHeader items,
 * inflates a subheader row for each one and puts the item's title into it.
 */
package app.callus

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import ui.binding.CallUsSubheaderItemBinding

class NoteAdapter : AdapterDelegate<CallUsItem.CallUsSubHeader, CallUsItem, NoteAdapter.NoteHolder>() {

    /**
     * Only sub-header items match here, so the delegate manager passes every other CallUsItem type
     * to another delegate.
     */
    override fun isForViewType(item: CallUsItem, items: List<CallUsItem>, index: Int): Boolean {
        return item is CallUsItem.CallUsSubHeader
    }

    /**
     * Payloads are ignored, so a partial update still rebinds the whole row.
     */
    override fun onBindViewHolder(item: CallUsItem.CallUsSubHeader, holder: NoteHolder, payloads: List<Any>) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): NoteHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row to the parent itself.
        val binding = CallUsSubheaderItemBinding.inflate(inflater, parent, false)
        return NoteHolder(binding)
    }

    class NoteHolder(private val binding: CallUsSubheaderItemBinding) :
        ClickableViewHolder<CallUsItem.CallUsSubHeader>(binding.root) {

        fun bind(model: CallUsItem.CallUsSubHeader) {
            binding.titleText.text = model.title
        }
    }
}
