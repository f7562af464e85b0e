/*
 * Binds the create-your-own row: a tap anywhere on the row reports its current adapter position
 * and model to the listener, with no checked state involved.
 */
package savings.ui.bucketcategory

import account5.BucketCategory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.velrerio.R
import app.banking.ui.ValueCallback

class CreateCategoryViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
  private val image: ImageView = itemView.findViewById(R.id.image)
  private val name: TextView = itemView.findViewById(R.id.name)

  fun bind(
      model: BucketCategory,
      clickListener: ValueCallback<BucketCategory>
  ) {
    itemView.setOnClickListener {
      clickListener.onValue(adapterPosition, model)
    }
    name.text = model.name
    image.setImageResource(model.imageResId)
    // Uses the category name as the accessibility description of the whole row.
    itemView.contentDescription = model.name
  }
}
