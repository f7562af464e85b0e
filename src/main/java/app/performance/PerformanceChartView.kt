/*
 * Draws a single line chart from a list of ChartEntry values. updatePerformanceData replaces the
 * list, rebuilds the spoken description and schedules a redraw. onDraw then scales every amount
 * between the list's lowest and highest value onto the view's height.
 */
package app.performance

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import account5.ChartEntry
import com.dralevan.velrerio.R
import java.math.BigDecimal

/**
 * The performance chart of the savings analysis (PerformanceFragment): one line through the
 * entries' amounts, from the lowest to the highest amount, left to right in the entries' order.
 */
class PerformanceChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The list starts empty, so nothing is drawn until data arrives.
     */
    private var entries: List<ChartEntry> = emptyList()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // This is a two density-independent-pixel stroke, converted to pixels.
        strokeWidth = 2f * resources.displayMetrics.density
    }

    fun updatePerformanceData(entries: List<ChartEntry>) {
        this.entries = entries
        // For accessibility each entry is read as its label and formatted amount, and entries are
        // joined with ", ".
        contentDescription = entries.joinToString(", ") { "${it.label} ${it.formattedAmount}" }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A height of 200 dp is wanted, but resolveSize lets an exact or smaller parent limit win.
        val height = resolveSize((200 * resources.displayMetrics.density).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A line needs two points, and one entry would also make the step below divide by zero.
        if (entries.size < 2) return
        val min = entries.minOf { it.amount }
        // When every amount is equal the range would be zero, so 1 is used and all points sit on
        // the bottom edge.
        val range = (entries.maxOf { it.amount } - min).takeIf { it.signum() > 0 } ?: BigDecimal.ONE
        // For example, a width of 300 with 4 entries puts the points 100 px apart.
        val step = width.toFloat() / (entries.size - 1)
        val path = Path()
        entries.forEachIndexed { i, entry ->
            val y = height - (entry.amount - min).toFloat() / range.toFloat() * height
            if (i == 0) path.moveTo(0f, y) else path.lineTo(i * step, y)
        }
        linePaint.color = ContextCompat.getColor(context, R.color.plum)
        canvas.drawPath(path, linePaint)
    }
}
