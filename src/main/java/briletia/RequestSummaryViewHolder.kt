/*
 * Shows a request's recipient name and contact info, and builds one line from its amount and
 * status.
 */
package briletia

import android.view.View
import android.widget.TextView
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestSummary
import app.ui.recycler.ClickableViewHolder

class RequestSummaryViewHolder(val containerView: View) : ClickableViewHolder<RequestSummary>(containerView) {
    fun bindModel(model: RequestSummary) {
        containerView.findViewById<TextView>(R.id.textview_recipientname).text = model.recipientName
        containerView.findViewById<TextView>(R.id.textview_recipientcontact).text = model.recipientContactInfo
        // Amount and status go into the zelle_request_space_format string as format arguments in
        // that order. The resource's placeholders decide how they are joined, and the line is
        // built again on each bind.
        containerView.findViewById<TextView>(R.id.textview_splitamount).text =
            itemView.context.getString(R.string.zelle_request_space_format, model.requestAmount, model.requestStatus)
    }
}
