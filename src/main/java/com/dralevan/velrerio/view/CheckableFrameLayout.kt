package com.dralevan.velrerio.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import com.dralevan.velrerio.R
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * A [FrameLayout] that can be checked. While it is checked, an overlay with a
 * check mark is shown on top of its content.
 */
public class CheckableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Checkable {

    /**
     * The frame layout that will be displayed when this view is _checked_.
     */
    private val overlay: FrameLayout

    /**
     * Indicates whether or not this frame layout is checked.
     */
    private var checked = false

    /**
     * Reports the checked state to accessibility services so the frame is announced as a checkable
     * item, not a plain container.
     */
    init {
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
                super.onInitializeAccessibilityEvent(host, event)
                // Copies the current state onto every outgoing event so it matches the visible
                // overlay.
                event.isChecked = isChecked
            }

            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Marks the node checkable even while unchecked, so the checked state is always
                // exposed.
                info.isCheckable = true
                info.isChecked = isChecked
            }
        })

        // programmatically create the overlay with a centered check mark
        val image = ImageView(context)
        image.setImageResource(R.drawable.ic_check_mark)
        image.setColorFilter(ContextCompat.getColor(context, R.color.white))
        // The dimension is in pixels and is truncated to a whole pixel for the layout params.
        val size = (context.resources.getDimension(R.dimen.icon_size_huge)).toInt()
        val layoutParams = LayoutParams(size, size)
        layoutParams.gravity = Gravity.CENTER
        image.layoutParams = layoutParams
        overlay = FrameLayout(context)
        overlay.addView(image)
        overlay.setBackgroundResource(R.color.checked_item_overlay)
        overlay.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // Starts hidden because a new layout is unchecked.
        overlay.visibility = View.GONE
        // add the overlay; it is moved after any inflated children so that it is drawn on top of them
        addView(overlay)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        overlay.bringToFront()
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(value: Boolean) {
        // Skips redraws and accessibility events when the state does not change.
        if (checked != value) {
            checked = value
            overlay.visibility = if (value) View.VISIBLE else View.GONE
            // Lets state-aware drawables react to the new checked state.
            refreshDrawableState()
            // Tells accessibility services that the content changed so the new state is announced.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        }
    }

    override fun toggle() {
        // Goes through setChecked so the overlay and accessibility updates happen in one place.
        isChecked = !checked
    }
}
