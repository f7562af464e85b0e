/*
 * Adapter delegate for RequestSummary items. isForViewType claims them by type, onCreateViewHolder
 * inflates the request summary layout, and onBindViewHolder forwards the item to bindModel without
 * looking at payloads.
 */
package briletia

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestSummary
import app.ui.recycler.ListItem2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as ListItemDelegate

class RequestSummaryDelegate : ListItemDelegate<RequestSummary, ListItem2, RequestSummaryViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is RequestSummary
    }

    override fun onBindViewHolder(item: RequestSummary, holder: RequestSummaryViewHolder, payloads: MutableList<Any>) {
        holder.bindModel(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RequestSummaryViewHolder {
        return RequestSummaryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.listitem_request_summary, parent, false)
        )
    }
}
