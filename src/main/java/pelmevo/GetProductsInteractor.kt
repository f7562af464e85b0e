package pelmevo

import app.account.support.Logger
import javax.inject.Inject
import network.client.NetworkResult
import products.ProductsResponse
import retrofit2.HttpException

internal class GetProductsInteractor @Inject constructor(
    private val pelmeVoApi: PelmeVoApi,
) {
    /**
     * Fetch all the available products & promotions and transmit the result back when terminated
     */
    suspend fun getProducts(): NetworkResult<ProductsResponse> = try {
        // fetchProducts throws HttpException on a non-2xx status, so only a 2xx body reaches
        // Success.
        NetworkResult.Success(pelmeVoApi.fetchProducts())
    } catch (e: HttpException) {
        Logger.d(this, e)
        NetworkResult.Failure(e)
    } catch (e: Throwable) {
        Logger.d(this, e)
        NetworkResult.Failure(e)
    }
}
