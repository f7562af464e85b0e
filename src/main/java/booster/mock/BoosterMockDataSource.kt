/*
 * Builds a fixed Surprise Savings booster group for mock use by reading a bundled JSON asset,
 * parsing it with Gson and mapping each parsed booster into the group. Nothing is cached, so every
 * call to getBoosterData reads and parses the asset again.
 */
package booster.mock

import android.content.res.AssetManager
import app.accounts.di.toBooster
import com.dralevan.player.R
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.dralevan.velrerio.ui.booster.common.remote.model.BoostersResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.util3.AssetReader
import javax.inject.Inject
import java.math.BigDecimal
import account5.ActiveBoosterGroup

class BoosterMockDataSource @Inject constructor(
    private val assetManager: AssetManager,
    private val gson: Gson
) {

    private fun loadBoostersResponse(): BoostersResponse {
        val jsonData = AssetReader.readAssetText(assetManager, "mock/getAccountsBoostersDisconnectedSSBoosters.json")
        // The TypeToken subclass passes the full generic type to Gson, and a malformed asset makes
        // Gson throw here.
        return gson.fromJson(jsonData, BoostersResponseType().type)
    }

    fun getBoosterData(): ActiveBoosterGroup {
        val response = loadBoostersResponse()
        // A null boosters list gives an empty group rather than a failure; the name, description,
        // balance and type below are fixed and do not come from the asset.
        val boosters = response.boosters?.map { it.toBooster() }
            ?: emptyList()

        return ActiveBoosterGroup(
            name = "Surprise Savings",
            description = "We'll analyze checking accounts you add for us to track, and transfer money when it could work harder in your savings.",
            imageResId = R.drawable.exo_styled_controls_overflow_hide,
            type = BoosterTypeId.SURPRISE_SAVINGS,
            balance = BigDecimal(100.0),
            boosters = boosters
        )
    }

    private class BoostersResponseType : TypeToken<BoostersResponse>()

    companion object {
    }
}
