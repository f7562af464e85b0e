/*
 * Shows one pie of a pie-chart teaser: the layout stacks a fixed-size pie chart above a text line.
 * The constructor sets up the chart once with no labels, legend, description or touch. Each
 * setSlice call then replaces the chart's data and the text, so the view can be reused for another
 * slice model.
 */
package teaserwidget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dralevan.MobileBanking.R
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import teasers.PieChartTeaserModel

/**
 * One pie of a pie-chart teaser (PieChartTeaserView adds one per slice model): the pie of the
 * model's slices, highlighted slices in the accent colour, and the model's center text under it.
 */
class PieChartSliceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val chart = PieChart(context)
    private val centerText = TextView(context)

    init {
        orientation = VERTICAL
        chart.setDrawEntryLabels(false)
        chart.setTouchEnabled(false)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        // Converts 96 dp to pixels, so the chart stays the same physical size; at density 2.0 the
        // square is 192 px.
        val size = resources.displayMetrics.density * 96
        addView(chart, LayoutParams(size.toInt(), size.toInt()).apply { gravity = Gravity.CENTER_HORIZONTAL })
        centerText.gravity = Gravity.CENTER_HORIZONTAL
        addView(centerText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setSlice(slice: PieChartTeaserModel.PieChartSliceModel) {
        // A null slice list gives an empty pie; sorting by index fixes the order in which both
        // entries and colours are built.
        val slices = slice.slices.orEmpty().sortedBy { it.index }
        val dataSet = PieDataSet(slices.map { PieEntry(it.value, it.category) }, "")
        val accent = ContextCompat.getColor(context, R.color.plum)
        val muted = ContextCompat.getColor(context, R.color.lightgray)
        // Colours pair with entries by position, which holds only because both lists come from the
        // same sorted list.
        dataSet.setColors(slices.map { if (it.isHighlight) accent else muted })
        dataSet.setDrawValues(false)
        chart.data = PieData(dataSet)
        centerText.text = slice.centerText
        // The center text is also what accessibility services read for the whole view.
        contentDescription = slice.centerText
    }
}
