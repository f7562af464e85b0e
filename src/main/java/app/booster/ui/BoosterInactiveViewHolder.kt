/*
 * Fills one list row for an inactive booster group with its name, description text and image. It
 * also sets a spoken description that reads the row's one-based position out of collectionSize.
 */
package app.booster.ui

import account5.BoosterGroupBase
import account5.InactiveBoosterGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.banking.ui.ValueCallback
import com.dralevan.velrerio.R

class BoosterInactiveViewHolder(
   itemView: View) : RecyclerView.ViewHolder(itemView) {

  private val resources = itemView.resources
  private val description =
      itemView.findViewById<TextView>(R.id.description)
  private val image =
      itemView.findViewById<ImageView>(R.id.image)
  private val name =
      itemView.findViewById<TextView>(R.id.name)

  fun bind(model: InactiveBoosterGroup, collectionSize: Int, clickListener: ValueCallback<BoosterGroupBase>) {
    itemView.setOnClickListener {
      // The position is read at click time, so the callback gets the row's current place in the
      // list.
      clickListener.onValue(adapterPosition, model)
    }

    description.text = model.description

    name.text = model.name

    // Unlike the active row, the image is set as the view's content rather than its background.
    image.setImageResource(model.imageResId)

    itemView.contentDescription = buildContentDescription(model.name, model.description, collectionSize)
  }

  private fun buildContentDescription(name: String, description: String, itemCount: Int): String {
    return resources.getString(
        R.string.booster_inactive_list_item_content_description,
        name,
        adapterPosition + 1,
        itemCount,
        description)
  }
}
