/*
 * Binds one bucket row: balance text and colour, name, image and an accessibility description. It
 * then either disables the row when it is the selected bucket or restores its default look. Rows
 * are recycled, so each bind resets whatever an earlier bind changed.
 */
package zalvenix.bucketselect

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import account5.UIBucket
import account5.formatBalance
import app.banking.ui.ValueCallback
import com.dralevan.velrerio.R
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

internal class BucketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  private val balanceView = itemView.findViewById<TextView>(R.id.balance)
  private val imageView = itemView.findViewById<ImageView>(R.id.image)
  private val nameView = itemView.findViewById<TextView>(R.id.name)
  /**
   * Captured once at construction, before any bind recolours the name, so a recycled row can get
   * its original colours back.
   */
  private val defaultNameColors = nameView.textColors
  private val resources = itemView.resources

  fun bind(
    model: UIBucket,
    selectedBucketId: String?,
    clickListener: ValueCallback<UIBucket>
  ) {
    // Set on every bind and removed again below for the selected row. The callback receives the
    // adapter position along with the model.
    itemView.setOnClickListener {
      clickListener.onValue(adapterPosition, model)
    }

    val bucketBalance = resources.getString(R.string.current_balance_value, model.formatBalance())
    balanceView.text = bucketBalance
    // Set on every bind, so the else branch does not need to restore the balance colour.
    balanceView.setTextColor(ContextCompat.getColor(itemView.context, model.balanceTextColorResId))

    val bucketName = model.displayName
    nameView.text = bucketName
    imageView.setImageResource(model.smallImageResId)
    // Example: the name "Holiday" and a balance string "Current balance: 50" are read as "Holiday.
    // Current balance: 50".
    itemView.contentDescription = describeItem(bucketName, bucketBalance)

    // The already selected bucket is greyed out and cannot be picked again
    if (model.id == selectedBucketId) {
      val textColor = ResourcesCompat.getColor(resources, R.color.slate_3, null)
      nameView.setTextColor(textColor)
      balanceView.setTextColor(textColor)
      itemView.isEnabled = false
      itemView.setOnClickListener(null)
    } else {
      // Undoes the grey from an earlier bind as the selected row. The click listener was already
      // reattached above.
      nameView.setTextColor(defaultNameColors)
      itemView.isEnabled = true
    }
  }

  private fun describeItem(
    name: String,
    balance: String?
  ) = name + ". " + balance
}
