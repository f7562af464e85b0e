/*
 * Declares a Retrofit GET call for chart data that returns the raw response body. Each named
 * parameter becomes a fixed query key, and options adds any further key-value pairs to the same
 * query string.
 */
package api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ChartsApi {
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
