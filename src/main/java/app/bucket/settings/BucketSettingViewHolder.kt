/*
 * Holds one bucket row. bind sets the name and image, shows the drag handle only when asked and
 * not on the first row, and wires the handle so that touching it starts a drag through the
 * adapter's listener.
 */
package app.bucket.settings

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import account5.UiBucket
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.velrerio.R
import category.BucketCategory

class BucketSettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val dragHandle: ImageView = itemView.findViewById(R.id.drag_handle)
    private val image: ImageView = itemView.findViewById(R.id.image)
    private val name: TextView = itemView.findViewById(R.id.name)

    @SuppressLint("ClickableViewAccessibility")
    fun bind(
        model: UiBucket,
        showDragHandles: Boolean,
        onStartDragListener: BucketSettingAdapter.OnStartDragListener
    ) {
        // Core savings rows get the always_withdrawn_first string appended after a space; other
        // rows show the name alone.
        name.text = when (model.categoryId) {
            BucketCategory.CORE_SAVINGS.value -> {
                model.displayName + " " + itemView.context.getString(R.string.always_withdrawn_first)
            }
            else -> {
                model.displayName
            }
        }
        image.setImageResource(model.smallImageResId)
        setDragHandleVisible(showDragHandles)
        dragHandle.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.performClick()
                onStartDragListener.onStartDrag(this)
            }
            // Returning false leaves the event unconsumed, so the handle view's own touch handling
            // still runs.
            false
        }
    }

    private fun setDragHandleVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the handle's space in the layout.
        if (visible && adapterPosition != 0) {
            dragHandle.visibility = View.VISIBLE
        } else {
            dragHandle.visibility = View.INVISIBLE
        }
    }
}
