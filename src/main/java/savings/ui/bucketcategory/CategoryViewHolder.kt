/*
 * Binds one selectable category row. On tap it flips both the model's isChecked and the checkable
 * view, then reports the row's position and model.
 */
package savings.ui.bucketcategory

import account5.BucketCategory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.velrerio.R
import com.dralevan.velrerio.view.CheckableFrameLayout
import app.banking.ui.ValueCallback

class CategoryViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
  private val checkableView: CheckableFrameLayout = itemView.findViewById(R.id.checkable_view)
  private val image: ImageView = itemView.findViewById(R.id.image)
  private val name: TextView = itemView.findViewById(R.id.name)

  fun bind(
      model: BucketCategory,
      clickListener: ValueCallback<BucketCategory>
  ) {
    checkableView.contentDescription = model.name
    checkableView.isChecked = model.isChecked
    name.text = model.name
    image.setImageResource(model.imageResId)
    // The model is changed in place before the callback, so a listener such as CategoryListAdapter
    // reads the new isChecked value.
    checkableView.setOnClickListener {
      model.isChecked = !model.isChecked
      checkableView.toggle()
      clickListener.onValue(adapterPosition, model)
    }
  }
}
