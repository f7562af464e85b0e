/*
 * Draws a list of DonutData as a square donut chart with an animated reveal. Each showDonut call
 * applies size, hole and rotation settings, but rebuilds the chart data and restarts the animation
 * only when the list differs from the one shown before. buildPieData turns the values into slices
 * and the color resources into resolved colors.
 */
package com.dralevan.MobileBanking.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.dralevan.design.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import app.format.DimensionHelper
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import androidx.core.content.ContextCompat
import app.util3.HtmlUtils
import app.ui.view.DonutData
import app.ui.view.DonutHoleSize

class DonutChartView constructor(context: Context, attributeSet: AttributeSet?) : PieChart(context, attributeSet) {

    /**
     * Starts empty, so a first showDonut call with an empty list returns before any chart data is
     * set.
     */
    private var donutData = listOf<DonutData>()

    private fun buildPieData(donutData: List<DonutData>): PieData {

        // Null values are dropped here and null colors below, each list on its own, and colors
        // then pair with slices by position.
        val values = donutData.mapNotNull {
            it.value
        }

        val mPieEntries = values.map {
            PieEntry(it)
        }

        val pieDataSet = PieDataSet(mPieEntries, "")

        pieDataSet.J(false)
        pieDataSet.Z0(3f)
        pieDataSet.Y0(5f)

        val colors = donutData.mapNotNull {
            it.colorResource
        }.map {
            // Resource ids become color ints using this view's context and theme.
            ContextCompat.getColor(context, it)
        }

        pieDataSet.K0(colors)

        return PieData(pieDataSet)
    }

    fun showDonut(holeSize: DonutHoleSize, durationSeconds: Int, donutData: List<DonutData>, sizeDp: Int) {
        if (context == null) return

        // Width and height both use sizePx, so the chart is sizeDp square.
        val sizePx: Int = DimensionHelper.dpToPx(sizeDp.toFloat(), resources).toInt()
        val params = LinearLayout.LayoutParams(sizePx, sizePx)
        params.gravity = Gravity.CENTER
        layoutParams = params

        // drawHole is needed to actually construct a donut chart, otherwise the chart will be a pie chart.
        isDrawHoleEnabled = true
        // The pixel dimension is divided back to its dp value, e.g. 96px at density 2.0 gives 48.
        holeRadius = resources.getDimension(holeSize.sizeResourceId) / resources.displayMetrics.density
        rotationAngle = 0f
        isRotationEnabled = false
        description.m("")
        legend.g(false)

        // If the donut data is the same, we don't want to update the chart and cause a lot of unnecessary work
        if (this.donutData == donutData) return
        this.donutData = donutData
        data = buildPieData(donutData)
        setUsePercentValues(true)
        setHoleColor(HtmlUtils.resolveColorInt(context, R.attr.background))
        setTouchEnabled(false)
        // durationSeconds is scaled by 1000, so 2 becomes 2000.
        f(durationSeconds * 1000, Easing.Linear)
        invalidate()
    }
}
