/*
 * Provides a subheader view that reads two boolean attributes, inflates invest_subheader into
 * itself and then styles that content. Inflation is always followed by applyState, which picks a
 * rounded or flat background and shows or hides the recommended label from the flags. The flags
 * are private and set only by the constructor, so each view is styled once.
 */
package com.dralevan.MobileBanking.evlaRo.usercontrol

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.dralevan.MobileBanking.R
import androidx.core.content.ContextCompat

class MPSubheader : RelativeLayout {
    /**
     * Delegating with a null attribute set makes the other constructor skip inflation, so this
     * body inflates the layout itself.
     */
    constructor(context: Context?) : this(context, null) { inflateLayout() }
    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // The layout is inflated only when the attributes could be read; when there is no theme or
        // no typed array, the view has no children.
        if (attributeSet != null) {
            val theme = context?.theme
            if (theme != null) {
                val typedArray: TypedArray? = theme.obtainStyledAttributes(attributeSet, R.styleable.MPSubheader, 0, 0)
                if (typedArray != null) {
                    try {
                        // Indexes 0 and 1 are positions in the R.styleable.MPSubheader array, so
                        // they follow the order of the attributes declared there.
                        isTopRounded = typedArray.getBoolean(0, false)
                        isRecommended = typedArray.getBoolean(1, false)
                    } finally {
                        typedArray.recycle()
                        // Inflation runs in finally, after recycle, so it uses flags that were
                        // already read.
                        inflateLayout()
                    }
                }
            }
        }
        context?.getString(R.string.mp_strategy_recommended)
    }

    /**
     * The initializers run after the superclass constructor and before the secondary constructor
     * bodies, so they do not overwrite the values read from attributes.
     */
    private var isTopRounded = false
    private var isRecommended = false

    private fun inflateLayout() {
        inflate(context, R.layout.invest_subheader, this)
        applyState()
    }
    private fun refresh(){ invalidate(); requestLayout() }
    private fun applyState() {
        if (isTopRounded) {
            findViewById<RelativeLayout>(R.id.relayout_root).background =
                    context?.getDrawable(R.drawable.invest_bkgrd_top_rounded_corners)
        } else {
            findViewById<RelativeLayout>(R.id.relayout_root).setBackgroundColor(
                    ContextCompat.getColor(context, R.color.investments))
        }

        if (isRecommended)
            findViewById<TextView>(R.id.tv_recommended).visibility = VISIBLE
        else
            findViewById<TextView>(R.id.tv_recommended).visibility = GONE

        refresh()
    }

    fun setCurrentPortfolioVisible(visibility: Boolean) {
        // The safe call makes this a no-op when the layout was never inflated.
        findViewById<TextView>(R.id.tv_current_portfolio)?.visibility = if (visibility) VISIBLE else GONE
    }
}
