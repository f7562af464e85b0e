/*
 * Writes a DetailRow's title and value into the row's two text views. Both are set on every bind,
 * so a recycled row keeps no text from an earlier item.
 */
package briletia

import android.view.View
import android.widget.TextView
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.DetailRow
import app.ui.recycler.ClickableViewHolder

class DetailRowViewHolder(val containerView: View) : ClickableViewHolder<DetailRow>(containerView) {
    fun bindModel(model: DetailRow) {
        containerView.findViewById<TextView>(R.id.detailTitle).text = model.title
        containerView.findViewById<TextView>(R.id.detailValue).text = model.value
    }
}
