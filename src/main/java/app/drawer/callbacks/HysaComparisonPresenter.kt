/*
 * Loads APY rates for the savings and high-yield savings products, formats and caches them, and
 * pushes them to an attached DrawerActions view. loadRates either fetches products once in the
 * view's coroutine scope or republishes the cached values. Every view call is null-safe, so calls
 * made while no view is attached are dropped.
 */
package app.drawer.callbacks

import account4.Account2
import pelmevo.GetProductsInteractor
import app.account.support.Logger
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType
import app.util3.NumberFormatter
import javax.inject.Inject
import kotlinx.coroutines.launch
import network.client.NetworkResult
import presenter.BasePresenter
import products.ProductsResponse

class HysaComparisonPresenter @Inject internal constructor(private val getProductsInteractor: GetProductsInteractor) :
    BasePresenter {

    var view: DrawerActions? = null
        private set
    /**
     * An empty string means "not loaded"; both caches start empty through init.
     */
    private lateinit var savingsApy: String
    private lateinit var hysaApy: String

    init {
        savingsApy = String()
        hysaApy = String()
    }

    fun loadRates() {
        // A fetch runs only when both caches are empty. If only one type was found, the other
        // stays empty and is republished as just "%".
        if (savingsApy.isEmpty() && hysaApy.isEmpty()) {
            loadProductsApy()
        } else {
            publishSavingsRate(savingsApy)
            publishHysaRates(hysaApy)
        }
    }

    private fun loadProductsApy() {
        view?.showProgressBar()
        // With no view attached, there is no scope to launch in, so no request starts.
        view?.getCoroutineScope()?.launch {
            val result = getProductsInteractor.getProducts()
            // The view is read again after the suspending call, because it may have been detached
            // meanwhile.
            view?.hideProgressBar()
            handleProductsResult(result)
        }
    }

    private fun publishHysaRates(rates: String) {
        view?.navigateTo("$rates%")
        view?.showInfoMessage("$rates%")
    }

    private fun publishSavingsRate(rates: String) {
        view?.showWarningMessage("$rates%")
    }

    internal fun handleProductsResult(result: NetworkResult<ProductsResponse>?) {
        result?.let {
            when (it) {
                is NetworkResult.Success -> {
                    // The rate comes from the first SAVINGS item, then its first term, then that
                    // term's first value's apy. That apy is formatted and then suffixed with "%".
                    // Any null or empty link gives null and leaves the cache unchanged.
                    val savingsRate =
                        it.data.items?.filter { it.accountTypeCode.let { Account2.accountTypeFromCode(it) } == AccountType.SAVINGS }
                            ?.firstOrNull()?.terms?.firstOrNull()?.values?.firstOrNull()?.apy

                    savingsRate?.let {
                        savingsApy = NumberFormatter.formatDecimal(it)
                        publishSavingsRate(savingsApy)
                    }

                    val hysaRate =
                        it.data.items?.filter { it.accountTypeCode.let { Account2.accountTypeFromCode(it) } == AccountType.HIGH_YIELD_SAVINGS }
                            ?.firstOrNull()?.terms?.firstOrNull()?.values?.firstOrNull()?.apy
                    hysaRate?.let {
                        hysaApy = NumberFormatter.formatDecimal(it)
                        publishHysaRates(hysaApy)
                    }
                }
                is NetworkResult.Failure -> {
                    // Failures are only logged; the caches stay empty, so the next loadRates
                    // retries.
                    Logger.d(this, it.exception)
                }
            }
        }
    }

    override fun detachView() {
        view = null
    }

    override fun attachView(view: DrawerActions) {
        this.view = view
    }

    fun onHysaInfoClick() {
        view?.showErrorMessage(hysaApy)
    }
}
