/*
 * Editable list row that shows a bucket's allocation in a number field filtered by
 * NumericRangeInputFilter(100). Every edit is reported to its AllocationListener together with the
 * row's adapter position. bind detaches the watcher before setting the text, so refilling a
 * recycled row does not report the model's own value as an edit, then reattaches it.
 */
package ui.bucketsetting

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dralevan.velrerio.R
import app.ui.spacing.NumericRangeInputFilter
import account5.UIBucket

internal class EditableViewHolder(itemView: View, private val listener: AllocationListener): BucketViewHolder(itemView) {
    private val allocation = itemView.findViewById<EditText>(R.id.allocation)
    private val image = itemView.findViewById<ImageView>(R.id.image)
    private val name = itemView.findViewById<TextView>(R.id.name)

    override fun bind(model: UIBucket) {
        allocation.filters = arrayOf(NumericRangeInputFilter(100))
        allocation.removeTextChangedListener(watcher)

        if (model.allocation == 0) {
            // Zero is shown as an empty field, and onTextChanged turns a blank field back into 0.
            allocation.setText("")
        } else {
            allocation.setText(model.allocation.toString())
        }
        name.text = model.displayName
        allocation.addTextChangedListener(watcher)
        image.setImageResource(model.smallImageResId)
    }

    private val watcher = object: TextWatcher {
        override fun afterTextChanged(text: Editable?) {
            // nothing
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.apply {
                // Example: typing "45" reports 45, and clearing the field reports 0.
                val value = if (s.isBlank()) {
                    0
                } else {
                    s.toString().toInt()
                }
                // adapterPosition is read at the time of the change, so the report goes to the
                // row's current position.
                listener.onAllocationChanged(adapterPosition, value)
            }
        }

    }

    interface AllocationListener {
        fun onAllocationChanged(position: Int, allocation: Int)
    }
}
