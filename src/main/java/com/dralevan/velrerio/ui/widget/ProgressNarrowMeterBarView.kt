/*
 * Narrow bar with no label: it inflates its own layout and forwards each percentComplete value
 * unchanged to the inner rounded rectangle, which alone decides the fill width and colour.
 */
package com.dralevan.velrerio.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dralevan.velrerio.R

class ProgressNarrowMeterBarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val roundedRectangleView: ProgressRoundedRectangleView

    var percentComplete = 0
        get() = field
        set(percentCompleteValue) {
            field = percentCompleteValue
            val percentFraction = Math.min(percentCompleteValue, 100) / 100.0f
            // The raw, uncapped value is forwarded, so the rectangle also receives values above
            // 100.
            roundedRectangleView.percentComplete = percentComplete
        }

    init {
        val view = inflate(context, R.layout.view_progress_narrow_meter_bar, this)

        roundedRectangleView = view.findViewById(R.id.progress_rounded_rectangle_view)
    }
}
