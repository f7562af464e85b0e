package app.selveren.injection

import app.injection2.UserInfoStore
import app.oauth.TokenRepository
import app.result.Success
import bank.api.SelveRenApi
import com.dralevan.MobileBanking.models.selveren.SelveRenSettings
import com.dralevan.lib.featureflags.FeatureManager
import javax.inject.Inject

class UpdateSelveRenSettingsUseCaseImpl @Inject constructor(
    private val selveRenAPI: SelveRenApi,
    private val tokenRepository: TokenRepository,
    private val userInfoManager : UserInfoStore
) : SelveRenSaver {

    override suspend fun saveSettings(settings: SelveRenSettings) {
        // Mock flag: report success without calling the API
        if (FeatureManager.isSelveRenMockForceUpdateSuccessState()) {
            Success(settings)
            return
        }
        //----extract and validate the access token-------
        val accessToken = tokenRepository.fetchTokenInfo()?.accessToken
        //-----extract and validate the cif-------
        val cif = userInfoManager.getUserInfo().cif
        // If the token or cif is missing or blank, the call is skipped and the caller gets an
        // IllegalStateException.
        if (!accessToken.isNullOrBlank() && !cif.isNullOrBlank()) {
            // Sent as a bearer credential, so token abc becomes "Bearer abc".
            val creditBearerToken = "Bearer " + accessToken
            selveRenAPI.submitSelveRenSettings(creditBearerToken, cif, settings)
        } else {
            throw IllegalStateException("Access token or cif is missing; settings were not saved")
        }
    }
}
