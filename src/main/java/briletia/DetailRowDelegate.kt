/*
 * Lets a list of mixed ListItem2 rows show DetailRow items. isForViewType claims items by type,
 * onCreateViewHolder inflates the detail row layout into a DetailRowViewHolder, and
 * onBindViewHolder passes the item to bindModel. Payloads are ignored, so every bind redraws the
 * whole row.
 */
package briletia

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.DetailRow
import app.ui.recycler.ListItem2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as ListItemDelegate

class DetailRowDelegate : ListItemDelegate<DetailRow, ListItem2, DetailRowViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is DetailRow
    }

    override fun onBindViewHolder(item: DetailRow, holder: DetailRowViewHolder, payloads: MutableList<Any>) {
        holder.bindModel(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): DetailRowViewHolder {
        return DetailRowViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.listitem_detail_row, parent, false)
        )
    }
}
