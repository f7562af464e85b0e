/*
 * Displays a performance summary as an amount, a growth label, an info icon and a bar chart with
 * one bar per data entry. The layout is inflated in init, so the lateinit child views exist before
 * bind is called. bind fills the texts, wires the icon click, configures and fills the chart
 * through setChart, and sets an accessibility description. Each bar's x position is its entry's
 * list index, which is how both nested formatters map chart values back to entries in
 * performance.data. The bar and text colours are resolved once from resources while the view is
 * constructed.
 */
package com.dralevan.velrerio.ui.landing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import account5.Performance
import account5.PerformanceData
import androidx.core.content.res.ResourcesCompat
import com.dralevan.velrerio.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.Utils

class PerformanceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var amountTextView: TextView
    private lateinit var chartView: BarChart
    private lateinit var labelTextView: TextView
    private lateinit var infoIconView: ImageView

    private val barColor =
        ResourcesCompat.getColor(resources, R.color.growth_chart, null)
    private val valueColor =
        ResourcesCompat.getColor(resources, R.color.text_secondary, null)
    private val axisLabelColor =
        ResourcesCompat.getColor(resources, R.color.text_secondary, null)

    /**
     * Inflates the layout with this view as the parent and caches the four children that bind
     * later fills.
     */
    private fun inflateViews() {
        inflate(context, R.layout.stk_view_performance, this)
        amountTextView = findViewById(R.id.amount)
        chartView = findViewById(R.id.chart)
        labelTextView = findViewById(R.id.label)
        infoIconView = findViewById(R.id.info)
    }

    init {
        inflateViews()
    }

    /**
     * Serves as the joinToString transform, so each entry contributes its label, joined by the
     * default ", " separator.
     */
    private object ValueLabelSelector : (PerformanceData) -> CharSequence {
        override fun invoke(data: PerformanceData): CharSequence = data.label
    }

    /**
     * Passes three format arguments: the entry count as the month count, the formatted amount, and
     * the joined labels. For example, entries labelled Jan, Feb and Mar give 3 and "Jan, Feb,
     * Mar".
     */
    private fun buildContentDescription(performance: Performance): String {
        val months = performance.data.size
        val valueLabels = performance.data.joinToString(transform = ValueLabelSelector)
        return resources.getString(
            R.string.analysis_content_description, months, performance.formattedAmmount, valueLabels
        )
    }

    /**
     * Uses the bar's x value, truncated to an Int, as an index into performance.data, and a null
     * entry yields an empty label. It relies on x lying inside the list, which holds for entries
     * built in setChart from the same performance.
     */
    class BarLabelFormatter(private val performance: Performance) : ValueFormatter() {
        override fun getBarLabel(data: BarEntry?): String {
            val index = data?.x?.toInt()
            return index?.let {
                performance.data[index].formattedValue
            } ?: ""
        }
    }

    /**
     * Truncates the axis value to an index and shows that entry's label, with an empty string
     * outside 0 until size. With three entries, 2.0 gives the third label and 3.0 gives "".
     */
    class AxisLabelFormatter(private val performance: Performance) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val index = value.toInt()
            return if (index >= 0 && index < performance.data.size) {
                performance.data[index].label
            } else {
                ""
            }
        }
    }

    private fun setChart(performance: Performance) {
        // Turns off interaction, description, legend and both y axes' lines and labels, so only
        // the bars, their values and the bottom x labels are drawn.
        with(chartView) {
            setDrawBarShadow(false)
            setDrawGridBackground(false)
            setDrawValueAboveBar(true)
            setFitBars(true)
            setScaleEnabled(false)
            setTouchEnabled(false)
            description.isEnabled = false
            legend.isEnabled = false
            axisLeft.apply {
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawLabels(false)
                // Fixes the left axis floor at zero so bars are measured from a zero baseline.
                axisMinimum = 0f
            }
            axisRight.apply {
                setDrawGridLines(false)
                setDrawLabels(false)
                setDrawAxisLine(false)
            }
            xAxis.apply {
                setDrawGridLines(true)
                setDrawAxisLine(false)
                setDrawLabels(true)
                // Granularity 1 keeps x labels on whole steps, so each label falls on an integer
                // bar index that AxisLabelFormatter can map.
                granularity = 1f
                position = XAxis.XAxisPosition.BOTTOM
                this.textColor = axisLabelColor
                textSize = 12f
            }
        }
        // The entry at list position i becomes a bar at x = i, so the third entry sits at x = 2.
        // Both formatters depend on this mapping.
        val values = performance.data.mapIndexed { index, data -> BarEntry(
            index.toFloat(), data.value) }
        // The data set label is left empty, as the legend is disabled.
        val barDataSet = BarDataSet(values, "")
        barDataSet.apply {
            color = barColor
            setDrawValues(true)
            valueTextSize = 14f
            valueTextColor = valueColor
            valueFormatter = BarLabelFormatter(performance)
        }
        val barData = BarData()
        barData.apply {
            // Bars are one x unit apart, so a width of 0.75 leaves a gap of 0.25 between
            // neighbours.
            barWidth = 0.75f
            addDataSet(barDataSet)
        }
        chartView.apply {
            // The axis formatter is set next to the data because it reads the same performance,
            // and each bind replaces it.
            xAxis.valueFormatter = AxisLabelFormatter(performance)
            minOffset = 0f
            setExtraOffsets(
                0f, 16f,
                0f, Utils.convertDpToPixel(2f)
            )
            // Assigning the data and then invalidating makes the chart redraw with the new bars.
            data = barData
            invalidate()
        }
    }

    /**
     * Can be called again with new data, since each call replaces the texts, click listener, chart
     * data, formatters and description.
     */
    fun bind(
        performance: Performance, infoIconClickListener: View.OnClickListener
    ) {
        amountTextView.text = performance.signedAmount
        // The growth label is formatted with the entry count, the same number the content
        // description reports as months.
        labelTextView.text =
            context.getString(R.string.performance_label_growth, performance.data.size)
        infoIconView.setOnClickListener(infoIconClickListener)
        setChart(performance)
        contentDescription = buildContentDescription(performance)
    }
}
