/*
 * Presenter that fires two Retrofit calls through the injected AuthService and reports each
 * outcome to an InvestTradesCallback view. Field injection runs in init, so tapiAPI is set only if
 * AllyBankApplication.getComponent() returns a component, and reading it before then throws
 * UninitializedPropertyAccessException. onLoaded sends doLogout and clears local state, while
 * showMessage cancels the session keep-alive and sends doTradeKingToAlly with an optional
 * relayState. Both callbacks turn a failure, an empty body and an unsuccessful body into an error
 * code and a message, using -1 when no server code exists.
 */
package app.home

import api.AuthService
import app.account.support.Logger
import app.invest.model.ReturnPackage
import app.galretro.ApiResponse
import app.session4.AlarmScheduler
import app.support.ErrorMapper
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.evlaRo.activity.home.InvestHomeCallback
import com.dralevan.MobileBanking.evlaRo.activity.home.InvestTradesCallback
import com.dralevan.MobileBanking.evlaRo.framework.SessionManager
import data.market.OptionsDataController
import data.market.QuotesDataController
import network.TapiRequestUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.bank.data.ServiceError
import javax.inject.Inject

class HomePresenter(mView: InvestTradesCallback) : InvestHomeCallback {
    private val view = mView

    @Inject lateinit var tapiAPI: AuthService  /* dagger retrofit APi interface reference */

    init {
        AllyBankApplication.getComponent()?.inject(this)
    }

    override fun onLoaded() {
        val response = tapiAPI.doLogout(TapiRequestUtil.getDefaultParamsJson())

        response.enqueue(object : Callback<ApiResponse> {
            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                Logger.logError("doLogout", t)
                // Transport errors are converted by ErrorMapper, and -1 marks that no server error
                // code is available.
                view.showSelectedOptionById(-1, ErrorMapper.toErrorResult(t).message)
            }

            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                // A null body, for example from a non-2xx response, falls back to the generic
                // apology message.
                when (val body = response.body()) {
                    null -> {
                        view.showSelectedOptionById(-1, ServiceError.apologyError().message)
                    }

                    else -> {
                        when (body.isSuccess) {
                            true -> view.clearSelection()
                            false -> view.showSelectedOptionById(body.errorCode, body.error.message)
                        }
                    }
                }
            }

        })
        // enqueue returns at once, so these clean-up steps run before the logout response arrives
        // and regardless of its outcome.
        AlarmScheduler.disable()
        QuotesDataController.clearCaches()
        OptionsDataController.clearCaches()
    }

    override fun showMessage(result: String?) {
        SessionManager.getInstance().cancelKeepAlive()
        val params = TapiRequestUtil.buildParams(false)
        // relayState is added only when a result is given, and a null result sends the default
        // parameters unchanged.
        if (result != null) {
            params["relayState"] = result
        }
        val json = TapiRequestUtil.toJson(params)
        val response = tapiAPI.doTradeKingToAlly(json)

        response.enqueue(object : Callback<ReturnPackage> {
            override fun onFailure(call: Call<ReturnPackage>, t: Throwable) {
                Logger.logError("doTradeKingToAlly", t)
                view.showSelectedOption(-1, ErrorMapper.toErrorResult(t).message)
            }

            override fun onResponse(call: Call<ReturnPackage>, response: Response<ReturnPackage>) {
                when (val body = response.body()) {
                    null -> {
                        view.showSelectedOption(-1, ServiceError.apologyError().message)
                    }

                    else -> {
                        when (body.isSuccess) {
                            true -> view.showOptionError(body.returnPackage)
                            false -> view.showSelectedOption(body.errorCode, body.error.message)
                        }
                    }
                }
            }
        })
    }
}
