/*
 * Draws one stacked bar per data set stored by updatePotentialData. That call also builds the
 * accessibility description from the balance, rate, total savings and each set's date and total,
 * then invalidates the view. onDraw gives each set an equal slot and scales segment heights
 * against the largest set total. It stacks each set's entries upward from the baseline above the
 * label strip.
 */
package com.dralevan.velrerio.ui.analysis.potential

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import account5.ChartDataSet
import com.dralevan.velrerio.R
import java.math.BigDecimal

/**
 * The projection chart of the savings potential analysis: one stacked bar per data set (a point of
 * the projection), each entry a segment in its colour (the set's, else plum), the set's short date
 * under it; the heights are scaled to the largest total.
 */
class PotentialChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var items: List<ChartDataSet> = emptyList()
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 12f * resources.displayMetrics.scaledDensity
    }

    /**
     * Only items is kept for drawing; accountBalance, apy and totalSavings appear only in the
     * content description.
     */
    fun updatePotentialData(accountBalance: BigDecimal, apy: Int, items: List<ChartDataSet>, totalSavings: Float) {
        this.items = items
        contentDescription = "$accountBalance $apy $totalSavings " +
            items.joinToString(", ") { "${it.formattedDateShort} ${it.formattedTotal}" }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize((200 * resources.displayMetrics.density).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        // The scale comes from each set's total value, not from summing its entries. A largest
        // total of zero or less falls back to 1 so the division stays defined.
        val max = items.maxOf { it.total }.takeIf { it.signum() > 0 } ?: BigDecimal.ONE
        val slot = width.toFloat() / items.size
        val labelHeight = labelPaint.textSize * 1.5f
        val chartHeight = height - labelHeight
        items.forEachIndexed { i, set ->
            val left = i * slot + slot * 0.2f
            var top = chartHeight
            // Each segment is drawn down from the running top, and then the top moves up by the
            // segment's height, so entries stack from the bottom in list order. For example, with
            // max 200 and chartHeight 400, entries 50 and 100 give segments of 100 and 200,
            // spanning 300 to 400 and then 100 to 300.
            set.entries.forEach { entry ->
                val segment = entry.amount.max(BigDecimal.ZERO).toFloat() / max.toFloat() * chartHeight
                // An entry's own colour wins over the set's colour; plum is used only when both
                // are null.
                barPaint.color = ContextCompat.getColor(context, entry.color ?: set.color ?: R.color.plum)
                canvas.drawRect(left, top - segment, left + slot * 0.6f, top, barPaint)
                top -= segment
            }
            canvas.drawText(set.formattedDateShort, i * slot + slot / 2, height - labelPaint.textSize / 2, labelPaint)
        }
    }
}
