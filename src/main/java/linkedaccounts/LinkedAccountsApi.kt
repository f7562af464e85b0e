package linkedaccounts

import app.invest.quotes.BaseQuotesPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.TapiRequestUtil

/**
 * Reuses the base presenter only for its TAPI client (marketService) and default request parameters.
 */
class LinkedAccountsApi : BaseQuotesPresenter() {

    /**
     * Runs the request on the io scheduler and delivers results on the Android main thread.
     */
    fun fetchLinkedAccounts(acctNumber: String) = marketService.getLinkedAccounts(getRequestBody(acctNumber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private fun getRequestBody(acctNum: String): String {
        val body = TapiRequestUtil.getDefaultParams()
        body["acctNum"] = acctNum
        return TapiRequestUtil.toJson(body)
    }
}
