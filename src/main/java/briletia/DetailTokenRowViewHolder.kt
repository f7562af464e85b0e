/*
 * Binds a DetailTokenRow's title and value, and shows the extra token line only when the row has a
 * token.
 */
package briletia

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.DetailTokenRow
import app.ui.recycler.ClickableViewHolder

class DetailTokenRowViewHolder(val containerView: View) : ClickableViewHolder<DetailTokenRow>(containerView) {
    fun bindModel(model: DetailTokenRow) {
        containerView.findViewById<TextView>(R.id.detailTitle).text = model.title
        containerView.findViewById<TextView>(R.id.detailValue).text = model.value

        when {
            // A null, empty or whitespace-only token such as "  " hides the token view, which
            // keeps its old text but stays unseen. Visibility is set in both branches because a
            // recycled view may come from a row in the other state.
            model.token.isNullOrBlank() -> {
                containerView.findViewById<TextView>(R.id.detailToken).isVisible = false
            }
            else -> {
                containerView.findViewById<TextView>(R.id.detailToken).isVisible = true
                containerView.findViewById<TextView>(R.id.detailToken).text = model.token
            }
        }
    }
}
