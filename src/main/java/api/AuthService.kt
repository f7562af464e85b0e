package api

import accounts3.HoldingsSnapshot
import accounts3.StatusResponse
import app.galretro.ApiResponse
import app.invest.model.AccountHistory
import app.invest.model.Login2
import app.invest.model.ReturnPackage
import app.invest.model.StatusPayload
import app.model.Watchlist
import app.orderlist.OrdersResponse
import io.reactivex.Observable
import orderpreview.OrderResponse
import portfolios.PortfolioResult
import io.reactivex.Single
import ordermodels.CancelOrderResponse
import ordermodels.OrderDetailsResponse
import quote.Event2
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import watchlistresponse.WatchlistsResponse

/**
 * The invest (self-directed trading) API: sign-in to invest and back, session keep-alive, watchlists, order
 * preview and the orders, and the linked bank accounts. Each call sends its request as one JSON form field
 * (network.TapiRequestUtil builds it).
 */
interface AuthService {

    @FormUrlEncoded
    @POST("invest/login")
    fun login(@Field("json") json: String?): Call<Login2>

    @FormUrlEncoded
    @POST("invest/returnpackage")
    fun fetchReturnPackage(@Field("json") json: String?): Call<ReturnPackage>

    @FormUrlEncoded
    @POST("invest/returnpackage")
    fun doTradeKingToAlly(@Field("json") json: String?): Call<ReturnPackage>

    @FormUrlEncoded
    @POST("invest/logout")
    fun doLogout(@Field("json") json: String?): Call<ApiResponse>

    @FormUrlEncoded
    @POST("invest/keepalive")
    fun keepAlive(@Field("json") json: String?): Observable<StatusPayload>

    @FormUrlEncoded
    @POST("invest/watchlists")
    fun createWatchlist(@Field("json") json: String?): Call<Watchlist>

    @GET("invest/watchlists")
    fun getWatchlists(@Query("json") json: String?): Observable<WatchlistsResponse>

    @FormUrlEncoded
    @POST("invest/watchlist/get")
    fun getWatchlist(@Field("json") json: String?): Call<Watchlist>

    @FormUrlEncoded
    @POST("invest/watchlist/rename")
    fun renameWatchlist(@Field("json") json: String?): Call<ApiResponse>

    @FormUrlEncoded
    @POST("invest/watchlist/delete")
    fun deleteWatchlist(@Field("json") json: String?): Call<ApiResponse>

    @FormUrlEncoded
    @POST("invest/watchlist/positions/add")
    fun addPosition(@Field("json") json: String?): Call<ApiResponse>

    @FormUrlEncoded
    @POST("invest/watchlist/positions/add")
    fun addWatchlistPositions(@Field("json") json: String?): Call<ApiResponse>

    @FormUrlEncoded
    @POST("invest/watchlist/positions/update")
    fun updateWatchlistPositions(@Field("json") json: String?): Call<ApiResponse>

    @FormUrlEncoded
    @POST("invest/orders/preview")
    fun previewOrder(@Field("json") json: String?): Call<OrderResponse>

    @FormUrlEncoded
    @POST("invest/orders/estimate")
    fun estimateOrder(@Field("json") json: String?): Call<OrderResponse>

    /** Places the previewed order. */
    @FormUrlEncoded
    @POST("invest/orders/place")
    fun placeOrder(@Field("json") json: String?): Call<ApiResponse>

    /** An account's orders. */
    @FormUrlEncoded
    @POST("invest/orders/list")
    fun orders(@Field("json") json: String?): Observable<OrdersResponse>

    @FormUrlEncoded
    @POST("invest/orders/detail")
    fun details(@Field("json") json: String?): Observable<OrderDetailsResponse>

    @FormUrlEncoded
    @POST("invest/orders/cancel")
    fun cancel(@Field("json") json: String?): Observable<CancelOrderResponse>

    /** The portfolios of the invest accounts: per account, its totals and its groups of holdings. */
    @FormUrlEncoded
    @POST("invest/portfolios")
    fun portfolios(@Field("json") json: String?): Single<PortfolioResult>

    /** The holdings snapshot whose linkedBankAccounts are the user's linked bank accounts. */
    @FormUrlEncoded
    @POST("invest/accounts/linked")
    fun getLinkedAccounts(@Field("json") json: String?): Observable<HoldingsSnapshot>

    /** The balances of one invest account (acctNum in the JSON), with the call's statuses. */
    @FormUrlEncoded
    @POST("invest/accounts/balances")
    fun getAccountBalances(@Field("json") json: String?): Observable<Event2>

    /** A page of an invest account's history (trades, dividends, transfers) between two dates. */
    @GET("invest/history")
    fun getHistory(@Query("json") json: String?): Observable<AccountHistory>

    /** Moves money between the brokerage account and a linked bank account. */
    @FormUrlEncoded
    @POST("invest/transfers")
    fun submitTransfer(@Field("json") json: String?): Observable<StatusResponse>
}
