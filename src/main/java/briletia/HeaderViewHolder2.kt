/*
 * Puts a HeaderItem's title into the Header view of the row and replaces whatever title a recycled
 * row showed before.
 */
package briletia

import android.view.View
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.common.Header
import com.dralevan.MobileBanking.data.model.zelleactivity.HeaderItem
import app.ui.recycler.ClickableViewHolder

class HeaderViewHolder2(val containerView: View) : ClickableViewHolder<HeaderItem>(containerView) {
    fun bindModel(model: HeaderItem) {
        containerView.findViewById<Header>(R.id.headerTitle).text = model.title
    }
}
