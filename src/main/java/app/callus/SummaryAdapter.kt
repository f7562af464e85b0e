/*
 * Shows section-heading rows of the call-us list. The delegate claims CallUsSectionHeading items,
 * inflates a section-header row and fills in both its title and its description, so each heading
 * shows two lines of text.
 */
package app.callus

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import ui.binding.CallUsSectionHeaderBinding

class SummaryAdapter : AdapterDelegate<CallUsItem.CallUsSectionHeading, CallUsItem, SummaryAdapter.SummaryHolder>() {

    /**
     * Only section headings match here; every other CallUsItem goes to another delegate.
     */
    override fun isForViewType(item: CallUsItem, items: List<CallUsItem>, index: Int): Boolean {
        return item is CallUsItem.CallUsSectionHeading
    }

    /**
     * Payloads are ignored, so every bind sets both text fields again.
     */
    override fun onBindViewHolder(item: CallUsItem.CallUsSectionHeading, holder: SummaryHolder, payloads: List<Any>) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SummaryHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row to the parent itself.
        val binding = CallUsSectionHeaderBinding.inflate(inflater, parent, false)
        return SummaryHolder(binding)
    }

    class SummaryHolder(private val binding: CallUsSectionHeaderBinding) :
        ClickableViewHolder<CallUsItem.CallUsSectionHeading>(binding.root) {

        fun bind(model: CallUsItem.CallUsSectionHeading) {
            binding.titleText.text = model.title
            binding.descriptionText.text = model.description
        }
    }
}
