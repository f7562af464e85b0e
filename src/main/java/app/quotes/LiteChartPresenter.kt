package app.quotes

import android.graphics.BitmapFactory

import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsContract
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteOptionSelectListener
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ChartType
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.TechnicalIndicator
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.UpperIndicator
import app.invest.InvestState
import app.quotedetail.ChartConfig
import app.util.ChartFrequencyUtil
import api.ChartsApi
import api.DarkChartApi

import java.util.HashMap

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * MVP presenter for creating requests for quote details chart images from a selected Chart option.
 */
class LiteChartPresenter(private val mView: QuoteDetailsContract) : QuoteOptionSelectListener, ChartRequestBase(), Callback<ResponseBody> {
    @Inject
    internal lateinit var liteChartAPI: ChartsApi
    @Inject
    internal lateinit var darkChartAPI: DarkChartApi

    /**
     * If the application component is null, injection is skipped and the lateinit APIs stay
     * uninitialised, so the first getChart call would throw.
     */
    init {
        val component = AllyBankApplication.getComponent()
        component?.inject(this)
    }

    companion object {
        private val CHART_WIDTH = 470
        private val CHART_HEIGHT = 208
    }

    /**
     * A null setting falls back to the stored chart settings, so a request is always built.
     */
    override fun onOptionSelected(symbol: String, setting: ChartConfig?, isDarkMode: Boolean) {

        /* retrieve Quote Chart option settings from InvestState if null is passed in */
        val data = setting ?: InvestState.getService()

        val frequency = ChartFrequencyUtil.getFrequency(data.frequencyName)
        val rangeUnit = getRangeUnit(frequency)
        val barInterval = getBarInterval(frequency)
        // Buying power is divided by the chart width to give a per-pixel figure; for example, 4700
        // over 470 gives 10 before being turned into a string.
        val balance = (InvestState.getInstance().buyingPower / CHART_WIDTH).toString()
        val queryParameters = HashMap<String, String>()
        queryParameters["issueType"] = "equity"
        queryParameters[getRealTimeKey()] = "True"

        val secondary = data.secondaryKey
        // Comparisons is sent only when a compare value is present, so empty strings never reach
        // the query.
        if (!secondary.isNullOrEmpty()) {
            queryParameters["Comparisons"] = secondary
        }

        /* trend chart type */
        val mainLevel = ChartType.getKeyByChartType(data.trendDescription)
        val params = ChartType.getParamsByChartType(data.trendDescription)

        /* upper level indicators */
        val upper = UpperIndicator.getKeyByUpper(data.upperIndicator)

        /* lower level indicators */
        val lower = TechnicalIndicator.getKeyByLower(data.volumeIndicator)

        // The upper and lower keys are spliced in as raw text, so upper must already be
        // comma-separated overlay JSON and lower must start with its own leading comma to form
        // further panels.
        val panelDetail = "{\"Panels\":[{\"ExportData\":1,\"Height\":$CHART_HEIGHT,\"Scaling\":\"Linear\",\"Type\":\"$mainLevel\",\"ShowXAxis\":\"true\",\"Overlays\":[$upper],\"Parameters\":[$params]}$lower]}"

        /* request for chart bitmap image */
        if (isDarkMode) {
            darkChartAPI.getChart(symbol, getSource(), frequency, rangeUnit, barInterval, CHART_WIDTH, balance, queryParameters, panelDetail).enqueue(this)
        } else {
            liteChartAPI.getChart(symbol, getSource(), frequency, rangeUnit, barInterval, CHART_WIDTH, balance, queryParameters, panelDetail).enqueue(this)
        }
    }

    /**
     * Network failure reuses onLoadStart, so the view gets no separate error signal.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        mView.onLoadStart()
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody?>) {
        if (response.isSuccessful && response.body() != null) {
            val image = BitmapFactory.decodeStream(response.body()?.byteStream())
            // A missing X-Colors header becomes an empty string, which parseColorMap turns into an
            // empty map.
            val colorString = response.headers()?.get("X-Colors") ?: ""
            mView.onChartLoaded(image, parseColorMap(colorString))
        } else {
            mView.onLoadStart()
        }
    }

}
