/*
 * Adapter delegate for RequestExpiration items. It is chosen for an item only when that item is a
 * RequestExpiration, builds its holder from the request expiration layout, and redraws the row
 * through bindModel on every bind because payloads are not used.
 */
package briletia

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestExpiration
import app.ui.recycler.ListItem2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as ListItemDelegate

class RequestExpirationDelegate : ListItemDelegate<RequestExpiration, ListItem2, RequestExpirationViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is RequestExpiration
    }

    override fun onBindViewHolder(item: RequestExpiration, holder: RequestExpirationViewHolder, payloads: MutableList<Any>) {
        holder.bindModel(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RequestExpirationViewHolder {
        // The view is inflated against the parent but not attached, and the RecyclerView adds it
        // itself.
        return RequestExpirationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.listitem_request_detail_expiration, parent, false)
        )
    }
}
