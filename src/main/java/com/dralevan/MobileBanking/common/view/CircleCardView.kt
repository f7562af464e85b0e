/*
 * Rounds a card view by setting its corner radius from its own measured width.
 */
package com.dralevan.MobileBanking.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class CircleCardView(context: Context, attrs: AttributeSet) : CardView(context, attrs, 0) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: a width of 120px gives a radius of 60px.
        radius = measuredWidth / 2F
    }
}
