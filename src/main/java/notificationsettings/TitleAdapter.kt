/*
 * Shows a TitleItem's title in an info-box layout. Rows of this type have no click handling, so
 * binding only sets the text.
 */
package notificationsettings

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.DebitCardInfoBoxBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import settings.SettingsItem.TitleItem

internal class TitleAdapter : AdapterDelegate<TitleItem, ListItem2, TitleAdapter.TitleViewHolder>() {
    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean =
        item is TitleItem

    override fun onBindViewHolder(
        item: TitleItem,
        holder: TitleViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TitleViewHolder {
        val itemBinding =
            DebitCardInfoBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TitleViewHolder(itemBinding)
    }

    /**
     * This holder is not an inner class because it uses nothing from the adapter, having no
     * callback.
     */
    class TitleViewHolder(private val binding: DebitCardInfoBoxBinding) :
        ClickableViewHolder<TitleItem>(binding.root) {

        fun bind(model: TitleItem) {
            // Each bind overwrites the text, so recycled holders never keep an earlier title.
            binding.textView.setText(model.title)
        }
    }
}
