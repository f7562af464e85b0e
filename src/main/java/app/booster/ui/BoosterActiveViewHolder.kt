/*
 * Fills one list row for an active booster group with its name, background image, a booster count
 * line and an amount line with the formatted balance in bold. It then builds a spoken description
 * from the same strings. bind also replaces the row's click listener, so it must run each time the
 * row is shown.
 */
package app.booster.ui

import account5.ActiveBoosterGroup
import account5.BoosterGroupBase
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.banking.ui.ValueCallback
import com.dralevan.velrerio.R

class BoosterActiveViewHolder(
   itemView: View) : RecyclerView.ViewHolder(itemView) {

  private val resources = itemView.resources
  private val image =
      itemView.findViewById<ImageView>(R.id.image)
  private val name =
      itemView.findViewById<TextView>(R.id.name)
  private val description =
      itemView.findViewById<TextView>(R.id.description)
  private val amount =
      itemView.findViewById<TextView>(R.id.amount)

  fun bind(model: ActiveBoosterGroup, collectionSize: Int, clickListener: ValueCallback<BoosterGroupBase>) {
    itemView.setOnClickListener {
      // adapterPosition is read when the click happens rather than at bind time, so the callback
      // gets the row's current position.
      clickListener.onValue(adapterPosition, model)
    }

    name.text = model.name

    image.setBackgroundResource(model.imageResId)

    val descriptionText = resources.getString(R.string.booster_active_count, model.boosters.size)

    description.text = descriptionText

    val formattedAmount = model.formattedBalance
    val styledDescription = resources.getString(R.string.booster_active_amount_saved, formattedAmount)
    val spannable = SpannableString(styledDescription)
    // The bold span covers the first formattedAmount.length characters, so it lands on the amount
    // only when the string resource puts the amount first; for "$12.00" that is characters 0 to 5.
    spannable.setSpan(StyleSpan(Typeface.BOLD), 0, formattedAmount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    amount.text = spannable

    itemView.contentDescription = buildContentDescription(model.name, descriptionText, styledDescription, collectionSize)
  }

  private fun buildContentDescription(name: String, description: String, amount: String, itemCount: Int): String{
    // The position is one-based, so the third row of five reads as 3 of 5.
    return resources.getString(
        R.string.booster_active_list_item_content_description,
        name,
        adapterPosition + 1,
        itemCount,
        description,
        amount)
  }

}
