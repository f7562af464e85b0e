package app.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * Provides data points for chart fill calculations.
 *
 * @param dataSet The line data set whose entries form the lower edge of the fill, or null to fill down to zero
 */
class ChartFillFormatter(private val dataSet: ILineDataSet?) : IFillFormatter {
    /**
     * Casts to LineDataSet, so a non-null data set of any other ILineDataSet type throws
     * ClassCastException.
     */
    val entries: List<Entry>?
        get() = dataSet?.let { (it as LineDataSet).values }

    /**
     * Always returns zero; the fill edge comes from entries, read directly by FilledLineRenderer.
     */
    override fun getFillLinePosition(dataSet: ILineDataSet?, dataProvider: LineDataProvider?): Float {
        return 0f
    }
}
