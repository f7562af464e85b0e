/*
 * Fetches smart-score data for a symbol and type from MarketApi, tagging each call with the
 * current correlation id and returning the list as received.
 */
package indicator

import app.logging.CorrelationId
import api.MarketApi

import com.dralevan.MobileBanking.evlaRo.service.models.response.WelmeBexResponse

import javax.inject.Inject

class WelmeBexRepository @Inject constructor(private val investAPI: MarketApi) {

    suspend fun fetchWelmeBex(symbol: String?, type: String?): List<WelmeBexResponse> {
        return investAPI.getWelmeBex(CorrelationId.getCorrelationId(), symbol, type)
    }
}
