/*
 * Adapter delegate for the month header rows in the Zelle history list. It claims only
 * DateHeaderItem entries, inflates the date header layout and hands each item to
 * DateHeaderHolder.bindHeader.
 */
package zelle.history2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleDisplayableItem

class DateHeaderAdapter : AdapterDelegate<DateHeaderItem, ZelleDisplayableItem, DateHeaderHolder>() {

    override fun isForViewType(item: ZelleDisplayableItem, items: List<ZelleDisplayableItem>, position: Int): Boolean {
        return item is DateHeaderItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): DateHeaderHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The parent is passed so layout params resolve, but attachToRoot is false because the
        // RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.listitem_zelle_activity_history_date_header, parent, false)
        return DateHeaderHolder(view)
    }

    override fun onBindViewHolder(item: DateHeaderItem, holder: DateHeaderHolder, payloads: MutableList<Any?>) {
        holder.bindHeader(item)
    }
}
