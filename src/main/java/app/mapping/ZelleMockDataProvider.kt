/*
 * Builds token-info and sign-on response objects from bundled JSON assets. Each call reads its
 * asset again and parses it with a new Gson instance into the requested type, so callers receive
 * fresh objects that are not shared between calls.
 */
package app.mapping

import android.content.res.AssetManager
import app.assets.readAsset
import app.token.RefreshTokenResponse
import app.token.SignOnResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class ZelleMockDataProvider @Inject constructor(private val assetManager: AssetManager) {
    fun getTokenInfo(): RefreshTokenResponse {
        val data = assetManager.readAsset("mock/getTokenInfo.json")
        return Gson().fromJson<RefreshTokenResponse>(data, object: TypeToken<RefreshTokenResponse>(){}.type)
    }

    fun getSignOnResponse(isTokensPending: Boolean): SignOnResponse {
        // A true flag selects the pending-tokens sign-on fixture, and false selects the plain one.
        val data = if (isTokensPending)
            assetManager.readAsset("mock/getUserSignOn_pendingTokens.json")
        else assetManager.readAsset("mock/getUserSignOn.json")

        return Gson().fromJson<SignOnResponse>(data, object: TypeToken<SignOnResponse>(){}.type)
    }
}
