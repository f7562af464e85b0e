package selveren.repository

import app.result.Resource
import com.dralevan.MobileBanking.models.selveren.SelveRenSettings
import kotlinx.coroutines.flow.Flow

/** Saves the early direct deposit settings; progress and failure arrive as Resource values. */
interface SelveRenSettingsRepository {
    fun updateSelveRenSettings(selveRenSettings: SelveRenSettings): Flow<Resource<Unit>>
}
