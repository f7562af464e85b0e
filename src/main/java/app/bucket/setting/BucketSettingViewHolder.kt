/*
 * Binds one bucket row, showing its radio state, name and small image, and forwards row clicks to
 * the adapter's callback.
 */
package app.bucket.setting

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import account5.UiBucket
import app.banking.ui.ValueCallback
import com.dralevan.velrerio.R

class BucketSettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  private val radioButton: RadioButton
  private val image: ImageView
  private val nameText: TextView
  fun bind(model: UiBucket, clickListener: ValueCallback<UiBucket>) {
    // The position is read when the click happens, not at bind time, so it reflects where the row
    // currently sits. The model is the one captured at bind.
    itemView.setOnClickListener { clickListener.onValue(adapterPosition, model) }
    radioButton.isChecked = model.isChecked
    nameText.text = model.displayName
    image.setImageResource(model.smallImageResId)
  }

  /**
   * Runs during construction, so the three views are already looked up before bind can be called.
   */
  init {
    radioButton = itemView.findViewById(R.id.radio_button)
    image = itemView.findViewById(R.id.image)
    nameText = itemView.findViewById(R.id.name)
  }
}
