/*
 * Adapter delegate for NoteRow items. isForViewType claims them by type, onCreateViewHolder
 * inflates the note row layout, and onBindViewHolder forwards the item to bindModel, with
 * partial-update payloads ignored.
 */
package briletia

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.NoteRow
import app.ui.recycler.ListItem2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as ListItemDelegate

class NoteRowDelegate : ListItemDelegate<NoteRow, ListItem2, NoteRowViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is NoteRow
    }

    override fun onBindViewHolder(item: NoteRow, holder: NoteRowViewHolder, payloads: MutableList<Any>) {
        holder.bindModel(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): NoteRowViewHolder {
        return NoteRowViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.listitem_note_row, parent, false)
        )
    }
}
