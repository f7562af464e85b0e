package app.quotes

import android.graphics.BitmapFactory

import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsView
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteTypeListener
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType
import app.invest.InvestState
import api.ChartsApi
import api.DarkChartApi

import java.util.HashMap

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ThumbnailChartPresenter(private val mView: QuoteDetailsView) : QuoteTypeListener, ChartRequestBase(), Callback<ResponseBody> {

    @Inject
    lateinit var liteChartAPI: ChartsApi
    @Inject
    lateinit var darkChartAPI: DarkChartApi

    init {
        val component = AllyBankApplication.getComponent()
        component?.inject(this)
    }

    companion object {
        const val CHART_WIDTH = 304
    }

    /**
     * Null types fall into the else branch and get the real-time intraday chart.
     */
    override fun onTypeSelected(symbol: String, type: InstrumentType?, isDarkMode: Boolean) {

        // Unlike the full chart, this divides equity balance rather than buying power by the
        // 304-pixel width.
        val balance = (InvestState.getInstance().equityBalance / CHART_WIDTH).toString()
        val queryParameters = HashMap<String, String>()

        val frequency: Int
        val rangeUnit: String
        val barInterval: String
        val data: String

        when (type) {
            // MF and IN get a 30-day daily close chart with no real-time flag; every other type
            // gets a 1-minute-range chart with 10-unit bars, real-time "1" and an extra 50-high
            // empty lower panel.
            InstrumentType.MF, InstrumentType.IN -> {
                frequency = 30
                rangeUnit = "Day"
                barInterval = "1"
                data = "{\"Panels\":[{\"Height\":200,\"Scaling\":\"Linear\",\"Type\":\"CloseMountain\",\"ShowXAxis\":\"true\",\"Overlays\":[]}]}"
            }
            else -> {
                queryParameters[getRealTimeKey()] = "1"
                frequency = 1
                rangeUnit = "Minute"
                barInterval = "10"
                data = "{\"Panels\":[{\"Height\":200,\"Scaling\":\"Linear\",\"Type\":\"CloseMountain\",\"ShowXAxis\":\"true\",\"Overlays\":[]},{\"Height\":50,\"Type\":\"\",\"Parameters\":[]}]}"
            }
        }

        /* request for chart bitmap image */
        if (isDarkMode) {
            darkChartAPI.getChart(symbol, getSource(), frequency, rangeUnit, barInterval, CHART_WIDTH, balance, queryParameters, data).enqueue(this)
        } else {
            liteChartAPI.getChart(symbol, getSource(), frequency, rangeUnit, barInterval, CHART_WIDTH, balance, queryParameters, data).enqueue(this)
        }
    }

    /**
     * A failure is reported through onLoadStart, the same call used when a response is
     * unsuccessful.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        mView.onLoadStart()
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody?>) {
        if (response.isSuccessful && response.body() != null) {
            // decodeStream can return null for bytes it cannot decode, and that null is passed
            // straight to the view.
            val testImage = BitmapFactory.decodeStream(response.body()?.byteStream())
            val colorString = response.headers()?.get("X-Colors") ?: ""
            mView.onChartLoaded(testImage, parseColorMap(colorString))
        } else {
            mView.onLoadStart()
        }
    }

}
