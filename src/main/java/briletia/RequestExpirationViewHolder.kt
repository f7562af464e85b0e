/*
 * Shows a RequestExpiration's expiration text in its single text view, replacing the text left by
 * any earlier row.
 */
package briletia

import android.view.View
import android.widget.TextView
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestExpiration
import app.ui.recycler.ClickableViewHolder

class RequestExpirationViewHolder(val containerView: View) : ClickableViewHolder<RequestExpiration>(containerView) {
    fun bindModel(model: RequestExpiration) {
        containerView.findViewById<TextView>(R.id.textview_expiration).text = model.expiration
    }
}
