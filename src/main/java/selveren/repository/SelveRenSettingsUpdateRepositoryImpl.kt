/*
 * Exposes a settings save as a Flow of Resource<Unit>: updateSelveRenSettings does not save
 * directly but passes a lambda calling saveSettings on the injected saver to
 * flowRepository.createFlow and returns the Flow it builds.
 */
package selveren.repository

import app.selveren.injection.SelveRenSaver
import app.result.Resource
import com.dralevan.MobileBanking.models.selveren.SelveRenSettings
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import repository.FlowRepository

class SelveRenSettingsUpdateRepositoryImpl @Inject constructor(
    private val flowRepository: FlowRepository,
    private val updateSelveRenSettingsUseCase: SelveRenSaver
) : SelveRenSettingsRepository {

    override fun updateSelveRenSettings(selveRenSettings: SelveRenSettings): Flow<Resource<Unit>> {
        return flowRepository.createFlow { updateSelveRenSettingsUseCase.saveSettings(selveRenSettings) }
    }
}
