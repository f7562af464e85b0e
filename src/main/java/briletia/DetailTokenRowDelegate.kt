/*
 * Adapter delegate for DetailTokenRow items. It claims them by type, builds a
 * DetailTokenRowViewHolder from the token row layout, and forwards each bind to bindModel without
 * using payloads.
 */
package briletia

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.DetailTokenRow
import app.ui.recycler.ListItem2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as ListItemDelegate

class DetailTokenRowDelegate : ListItemDelegate<DetailTokenRow, ListItem2, DetailTokenRowViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is DetailTokenRow
    }

    override fun onBindViewHolder(item: DetailTokenRow, holder: DetailTokenRowViewHolder, payloads: MutableList<Any>) {
        holder.bindModel(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): DetailTokenRowViewHolder {
        // attachToRoot is false, so the parent only supplies layout parameters and the
        // RecyclerView attaches the view itself.
        return DetailTokenRowViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.listitem_detail_token_row, parent, false)
        )
    }
}
