/*
 * Saves custom data for the session's respondent through the survey data provider. It then reads
 * the respondent's full set back and copies each pair into the local store, where getStoredValue
 * looks values up by key. attachEngine must run first.
 */
package survey.core

import com.brabelia.mobilesdk.torvador.data.store.SurveyDataStore

class CustomData(private val surveyDataStore: SurveyDataStore) : EngineComponent() {

    fun getStoredValue(key: String): String? {
        return surveyDataStore.get(String::class.java, key)
    }

    fun saveCustomData(customData: Map<String, String>) {

        val respondentId: String = engineContext.respondent.identity.guid

        /** Save the custom data */
        engineContext.surveyDataProvider.writeCustomData(
            respondentId, data = customData
        )

        /** Retrieve current custom data */
        engineContext.surveyDataProvider.readCustomData(respondentGuid = respondentId)
            ?.forEach { (key, value) ->
                surveyDataStore.set(
                    key = key,
                    value = value
                )
            }
    }
}
