/*
 * Shows AdobeBannerItem rows in the list by inflating the banner layout and passing the item's
 * teaser to the banner content view. A row whose teaser is null, or is not a
 * SimpleTextTeaserModel, keeps whatever the recycled view last showed.
 */
package forms2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import teasers.SimpleTextTeaserModel
import listitems.ListItem2
import ui.binding.AdobeBannerBinding

class ActionDelegate : AdapterDelegate<ListItem2.AdobeBannerItem, ListItem2, ActionDelegate.ActionViewHolder>() {

    /**
     * Claims a row only when it is an AdobeBannerItem, so the adapter sends just those rows to
     * this delegate.
     */
    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int) = item is ListItem2.AdobeBannerItem

    override fun onBindViewHolder(item: ListItem2.AdobeBannerItem, holder: ActionViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ActionViewHolder {
        val binding = AdobeBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActionViewHolder(binding)
    }

    /**
     * Inner class, so it holds a reference to its delegate even though bind uses none of its
     * members.
     */
    inner class ActionViewHolder(private val binding: AdobeBannerBinding) : ClickableViewHolder<ListItem2.AdobeBannerItem>(binding.root) {

        fun bind(model: ListItem2.AdobeBannerItem) {
            // There is no else branch, so a missing or different teaser does not clear the view.
            model.teaser?.let { teaser ->
                if (teaser is SimpleTextTeaserModel) {
                    binding.bannerContent.view.bind(teaser)
                }
            }
        }

    }
}
