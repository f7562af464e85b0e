package briletia

import android.view.View
import android.widget.TextView
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.DetailRow
import app.ui.recycler.ClickableViewHolder

class DetailRowViewHolder(override val containerView: View) : ClickableViewHolder<DetailRow>(containerView) {
    /**
     * Views are looked up on every bind because the holder caches no references.
     */
    override fun bindModel(model: DetailRow) {
        containerView.findViewById<TextView>(R.id.detailTitle).text = model.title
        containerView.findViewById<TextView>(R.id.detailValue).text = model.value
    }
}
