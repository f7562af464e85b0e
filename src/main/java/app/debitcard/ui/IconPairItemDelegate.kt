/*
 * Shows the front and back images of a card for each ImageItem. onCreateViewHolder inflates the
 * image layout, and bind loads both drawables from the resource IDs the item carries, replacing
 * whatever a recycled holder showed.
 */
package app.debitcard.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.OrderCardImageItemBinding
import items.ListItem2.ImageItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2

class IconPairItemDelegate : AdapterDelegate<ImageItem, ListItem2, IconPairItemDelegate.IconPairViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is ImageItem
    }

    override fun onBindViewHolder(switchItem: ImageItem, holder: IconPairViewHolder, payloads: MutableList<Any>) {
        holder.bind(switchItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): IconPairViewHolder {
        val binding = OrderCardImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IconPairViewHolder(binding)
    }

    inner class IconPairViewHolder(private val binding: OrderCardImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: ImageItem) {
            // Both images are set on every bind, so a reused holder never keeps the previous
            // item's pictures; each ID must name a drawable resource.
            binding.cardImageFront.setImageResource(model.frontImageId)
            binding.cardImageBack.setImageResource(model.backImageId)
        }
    }
}
