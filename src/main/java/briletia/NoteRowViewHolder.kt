/*
 * Copies a NoteRow's note into the row's single text view, and overwrites it on each bind.
 */
package briletia

import android.view.View
import android.widget.TextView
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.NoteRow
import app.ui.recycler.ClickableViewHolder

class NoteRowViewHolder(val containerView: View) : ClickableViewHolder<NoteRow>(containerView) {
    fun bindModel(model: NoteRow) {
        containerView.findViewById<TextView>(R.id.detailNote).text = model.note
    }
}
