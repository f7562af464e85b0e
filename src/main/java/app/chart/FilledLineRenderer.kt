package app.chart

import android.graphics.Canvas
import android.graphics.Path
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Line renderer that fills the area between a data set and the entries of its [ChartFillFormatter].
 */
class FilledLineRenderer(
    dataProvider: LineDataProvider?,
    animator: ChartAnimator?,
    viewPortHandler: ViewPortHandler?
) : LineChartRenderer(dataProvider, animator, viewPortHandler) {

    /**
     * Generates the path that is used for filled drawing.
     *
     * @param dataSet The dataset from which to read the entries.
     * @param from    The index in the dataset where the fill path begins.
     * @param to      The index in the dataset where the fill path ends.
     * @param outputPath The path that is modified to represent the generated fill path.
     */
    private fun fillPath(
        dataSet: ILineDataSet,
        from: Int,
        to: Int,
        outputPath: Path
    ) {
        // Throws ClassCastException unless the data set's fill formatter is a ChartFillFormatter.
        val formatter = dataSet.fillFormatter as ChartFillFormatter
        val points = formatter.entries

        if (points != null) {
            val phaseY = mAnimator.phaseY
            outputPath.reset()

            // Begin at start entry and project down to the first fill point
            val entry = dataSet.getEntryForIndex(from)
            // Uses points[from].y, so the start edge takes the height of the fill point at from.
            outputPath.moveTo(entry.x, points[from].y)
            outputPath.lineTo(entry.x, entry.y * phaseY)

            // Draw main line points
            var currentEntry: Entry? = null
            var index = from + 1
            while (index <= to) {
                currentEntry = dataSet.getEntryForIndex(index)
                // The break on index == to stops before incrementing, so to is the last entry
                // drawn.
                outputPath.lineTo(currentEntry!!.x, currentEntry.y * phaseY)
                if (index == to) break
                index++
            }

            // Draw return path along fill points
            var pointIndex = to
            while (pointIndex >= from + 1) {
                // Indexes fill points by entry index, so points must be at least as long as the
                // data set range being drawn.
                val point = points[pointIndex]
                // Fill points are scaled by phaseY like the main line, so both edges animate
                // together.
                outputPath.lineTo(point.x, point.y * phaseY)
                pointIndex--
            }

            outputPath.close()
        } else {
            // Fallback for null fill points
            val phaseY = mAnimator.phaseY
            outputPath.reset()

            val entry = dataSet.getEntryForIndex(from)
            outputPath.moveTo(entry.x, 0f)
            outputPath.lineTo(entry.x, entry.y * phaseY)

            var currentEntry: Entry? = null
            var index = from + 1
            while (index <= to) {
                currentEntry = dataSet.getEntryForIndex(index)
                outputPath.lineTo(currentEntry!!.x, currentEntry.y * phaseY)
                if (index == to) break
                index++
            }

            // Draw zero line
            var pointIndex = to
            while (pointIndex >= from + 1) {
                // Uses the entry's x, so the zero line follows the entries' x positions.
                val point = Entry(dataSet.getEntryForIndex(pointIndex).x, 0f)
                outputPath.lineTo(point.x, point.y * phaseY)
                pointIndex--
            }

            outputPath.close()
        }
    }

    override fun drawLinearFill(
        c: Canvas,
        dataSet: ILineDataSet,
        trans: Transformer,
        bounds: XBounds
    ) {
        val filled = mGenerateFilledPathBuffer
        // Draws in chunks of 128 entries to keep each path small; chunks share their boundary
        // index so fills join without gaps.
        var i = bounds.min
        // count is the last visible index, bounds.min plus bounds.range.
        val count = bounds.range + bounds.min
        val boundsRange = 128
        var curFrom = 0
        var curTo = 0
        var iterations = 0
        do {
            // Chunk starts advance by 128 from bounds.min; the loop ends once a start passes
            // count.
            curFrom = i + iterations * boundsRange
            curTo = curFrom + boundsRange
            // Clamping means the final chunk can start exactly at count, drawing a single-entry
            // path.
            if (curTo > count) {
                curTo = count
            }
            if (curFrom <= curTo) {
                // Create path
                fillPath(dataSet, curFrom, curTo, filled)

                // Transform path to pixel values
                trans.pathValueToPixel(filled)

                // A fill drawable takes precedence over fill colour and alpha.
                val drawable = dataSet.fillDrawable
                if (drawable != null) {
                    drawFilledPath(c, filled, drawable)
                } else {
                    drawFilledPath(c, filled, dataSet.fillColor, dataSet.fillAlpha)
                }
            }
            iterations++
        } while (curFrom <= curTo)
    }
}
