/*
 * Adapter delegate for HeaderItem entries. It recognises them by type, inflates the header layout
 * into a HeaderViewHolder2 and passes the whole item to bindModel on every bind, with payloads
 * ignored.
 */
package briletia

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.HeaderItem
import app.ui.recycler.ListItem2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as ListItemDelegate

class HeaderDelegate : ListItemDelegate<HeaderItem, ListItem2, HeaderViewHolder2>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is HeaderItem
    }

    override fun onBindViewHolder(item: HeaderItem, holder: HeaderViewHolder2, payloads: MutableList<Any>) {
        holder.bindModel(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): HeaderViewHolder2 {
        return HeaderViewHolder2(
            LayoutInflater.from(parent.context).inflate(R.layout.listitem_header, parent, false)
        )
    }
}
