/*
 * Draws a bar chart from the entry list that updateData replaces. Each update also rebuilds the
 * accessibility description and invalidates the view, so onDraw repaints from the stored list.
 * onDraw splits the width into one equal slot per entry, reserves a strip at the bottom for date
 * labels, and scales every bar against the largest amount.
 */
package com.dralevan.velrerio.ui.analysis.growth

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import account5.ChartEntry
import com.dralevan.velrerio.R
import java.math.BigDecimal

/**
 * The balance-growth chart of the savings analysis: one bar per entry, its height the entry's
 * amount against the largest amount, in the entry's colour (plum when it has none), with the
 * entry's short date under it.
 */
class GrowthChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var entries: List<ChartEntry> = emptyList()
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 12f * resources.displayMetrics.scaledDensity
    }

    fun updateData(entries: List<ChartEntry>) {
        this.entries = entries
        contentDescription = entries.joinToString(", ") { "${it.label} ${it.formattedAmount}" }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 200dp of height unless the parent's spec fixes or caps it; the width takes what
        // the parent offers.
        val height = resolveSize((200 * resources.displayMetrics.density).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (entries.isEmpty()) return
        // A largest amount of zero or less falls back to a scale of 1, which avoids dividing by
        // zero. For example, amounts of -5 and 0 then both draw with height 0.
        val max = entries.maxOf { it.amount }.takeIf { it.signum() > 0 } ?: BigDecimal.ONE
        val slot = width.toFloat() / entries.size
        val labelHeight = labelPaint.textSize * 1.5f
        val chartHeight = height - labelHeight
        entries.forEachIndexed { i, entry ->
            val barHeight = entry.amount.max(BigDecimal.ZERO).toFloat() / max.toFloat() * chartHeight
            barPaint.color = ContextCompat.getColor(context, entry.color ?: R.color.plum)
            // Each bar is 60% of its slot, starting 20% in, so it sits centred under the same
            // slot-centre x used for its label.
            val left = i * slot + slot * 0.2f
            canvas.drawRect(left, chartHeight - barHeight, left + slot * 0.6f, chartHeight, barPaint)
            canvas.drawText(entry.formattedDateShort, i * slot + slot / 2, height - labelPaint.textSize / 2, labelPaint)
        }
    }
}
