/*
 * Adapter delegate for RequestRecipient items. It matches them by type, inflates the recipient
 * layout into a RequestRecipientViewHolder, and passes each item to bindModel on every bind, with
 * payloads ignored.
 */
package briletia

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestRecipient
import app.ui.recycler.ListItem2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as ListItemDelegate

class RequestRecipientDelegate : ListItemDelegate<RequestRecipient, ListItem2, RequestRecipientViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is RequestRecipient
    }

    override fun onBindViewHolder(item: RequestRecipient, holder: RequestRecipientViewHolder, payloads: MutableList<Any>) {
        holder.bindModel(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RequestRecipientViewHolder {
        return RequestRecipientViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.listitem_request_recipient, parent, false)
        )
    }
}
