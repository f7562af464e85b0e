/*
 * Fills the recipient block of a request: a title, the recipient's name and the contact info, each
 * in its own text view. All three are overwritten on every bind, so a recycled row never keeps
 * text from the previous recipient.
 */
package briletia

import android.view.View
import android.widget.TextView
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestRecipient
import app.ui.recycler.ClickableViewHolder

class RequestRecipientViewHolder(val containerView: View) : ClickableViewHolder<RequestRecipient>(containerView) {
    fun bindModel(model: RequestRecipient) {
        containerView.findViewById<TextView>(R.id.textview_recipienttitle).text = model.title
        containerView.findViewById<TextView>(R.id.textview_recipientname).text = model.recipientName
        containerView.findViewById<TextView>(R.id.textview_recipientcontact).text = model.recipientContactInfo
    }
}
