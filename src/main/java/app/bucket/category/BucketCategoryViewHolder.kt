/*
 * Shows one BucketCategory as a row whose radio button carries the category's name and checked
 * state.
 */
package app.bucket.category

import account5.BucketCategory
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.banking.ui.ValueCallback
import com.dralevan.velrerio.R

internal class BucketCategoryViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    private val radioButton: RadioButton = itemView.findViewById(R.id.radio_button)

    fun bind(
        model: BucketCategory,
        clickListener: ValueCallback<BucketCategory>
    ) {
        // Each bind installs a new row listener, so a recycled row reports only its current model.
        itemView.setOnClickListener {
            // The adapter position is read when the tap happens, not when the row is bound.
            clickListener.onValue(adapterPosition, model)
        }
        radioButton.text = model.name
        radioButton.isChecked = model.isChecked
    }
}
