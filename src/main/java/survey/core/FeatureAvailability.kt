/*
 * Reports whether a feature is on for the session's platform id, using lists registered in
 * attachEngine.
 */
package survey.core

import torvador.SurveySession

class FeatureAvailability : EngineComponent() {

    private val featureMap = mutableMapOf<Int, List<Feature>>()

    private fun registerFeatures() {
        // Only id 2 has a list, so every other platform gets false.
        featureMap[2] = listOf(Feature.RESOURCE_MANAGER)
    }

    override fun attachEngine(engineContext: SurveySession) {
        super.attachEngine(engineContext)

        registerFeatures();
    }

    fun isFeatureEnabled(feature: Feature): Boolean {
        val platformFeatures = featureMap[engineContext.surveyConfig.platformId]
        return platformFeatures?.contains(feature) ?: false
    }
}
