package api

import io.reactivex.Single
import market.MarketMovers
import market.MarketNews
import marketdata.MarketIndicesResponse
import okhttp3.ResponseBody
import quotes.QuotesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The market-data service behind the invest "wsod" Retrofit: quotes, market movers, and the chart image drawn for
 * dark mode (same parameters as [ChartsApi.getChart]).
 */
interface DarkChartApi {
    @GET("invest/quotes")
    fun getQuotes(
            @Query("symbol") symbol: String,
            @Query("format") format: String,
            @Query("realtime") realtime: String
    ): Single<QuotesResponse>

    /** The market's movers of one kind on one exchange. */
    @GET("invest/movers")
    fun getMarketMovers(
            @Query("format") format: String,
            @Query("exchange") exchange: String,
            @Query("type") type: String
    ): Single<MarketMovers>

    /** The market's indices, at most [count] of them. */
    @GET("invest/indices")
    fun getIndices(
            @Query("format") format: String,
            @Query("type") type: String,
            @Query("count") count: String
    ): Single<MarketIndicesResponse>

    /** The market's news of one day on one exchange. */
    @GET("invest/news")
    fun getQuotesForDate(
            @Query("date") date: String,
            @Query("format") format: String,
            @Query("exchange") exchangeId: Int
    ): Call<MarketNews>

    @GET("services/mobileapi/charts/charts_api.asp")
    fun getChart(
            @Query("Symbol") symbol: String,
            @Query("symbolset") symbolSet: String,
            @Query("NumberOfDays") numberOfDays: Int,
            @Query("DataPeriod") dataPeriod: String,
            @Query("DataInterval") dataInterval: String,
            @Query("Drawing.Width") width: Int,
            @Query("Drawing.ScaleFactor") scaleFactor: String,
            @QueryMap options: Map<String, String>,
            @Query("Panels") panels: String
    ): Call<ResponseBody>
}
