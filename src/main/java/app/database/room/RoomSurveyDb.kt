/*
 * Keeps surveys in a Room-backed table through the survey DAO and turns its rows into the SurveyDb
 * Survey type. Each method does its DAO work inside runInCoreTransaction. Removal takes two steps:
 * deleteSurvey only sets the deleted flag, and cleanupSurvey then drops the row. Language lists
 * are stored as JSON text: createOrUpdate writes them through ObjectWrappers, and toSurvey parses
 * them back using SurveyLanguageListType.
 */
package app.database.room

import app.database.RoomDatabaseProvider
import app.database.entity.SurveyModel
import app.survey3.SurveySettings
import app.util2.ObjectWrappers
import com.brabelia.mobilesdk.database.domain.SurveyDb
import com.brabelia.mobilesdk.database.externals.Survey
import com.brabelia.mobilesdk.database.externals.SurveyLanguage
import com.google.gson.reflect.TypeToken

internal class RoomSurveyDb(provider: RoomDatabaseProvider) : CoreTransactions(provider), SurveyDb {

    /**
     * The subclass keeps the generic ArrayList<SurveyLanguage> type, which erasure would otherwise
     * lose, so toSurvey can parse the stored JSON back into typed language entries.
     */
    class SurveyLanguageListType : TypeToken<ArrayList<SurveyLanguage>>()

    override fun getSurveyList(): List<Survey> {
        /**
         * Passes false as the deletion argument, while getDeletedSurveyList passes true for the
         * same DAO query.
         */
        return runInCoreTransaction { db ->
            db.getSurveyDao().get(false).map { mapEntity(it) }
        }

    }

    override fun getDeletedSurveyList(): List<Survey> {
        return runInCoreTransaction { db ->
            db.getSurveyDao().get(true).map { mapEntity(it) }
        }
    }

    override fun getSurvey(serverId: String, surveyId: String): Survey? {
        return runInCoreTransaction { db ->
            db.getSurveyDao().get(serverId, surveyId, false)?.run {
                // Null when no row matches with the false flag.
                mapEntity(this)
            }
        }
    }

    override fun createOrUpdate(
        serverId: String,
        surveyId: String,
        version: Int,
        configs: SurveySettings,
        isDeleted: Boolean
    ) {
        runInCoreTransaction { db ->
            db.getSurveyDao().let { dao ->
                val langJson = ObjectWrappers.wrap(configs.toSurveyLanguages()).toJson()
                // This lookup has no deletion argument. A flagged row is therefore updated in
                // place, and passing isDeleted false brings it back.
                dao.get(serverId, surveyId)?.let {
                    it.name = configs.name
                    it.description = configs.description
                    it.companyId = configs.companyId
                    it.languages = langJson
                    it.packageVersion = version
                    it.deleted = isDeleted
                    dao.update(it)
                } ?: run {
                    // A new row takes the passed deletion state as well.
                    dao.insert(
                        SurveyModel(
                            serverId = serverId,
                            surveyId = surveyId,
                            name = configs.name,
                            description = configs.description,
                            companyId = configs.companyId,
                            packageVersion = version,
                            languages = langJson
                        ).apply { deleted = isDeleted }
                    )
                }
            }
        }
    }

    override fun deleteSurvey(serverId: String, surveyId: String) {
        runInCoreTransaction { db ->
            db.getSurveyDao().let { dao ->
                dao.get(serverId, surveyId)?.let { survey ->
                    survey.deleted = true
                    // This is a soft delete, and it does nothing if no row matches.
                    dao.update(survey)
                }
            }
        }
    }

    override fun cleanupSurvey(serverId: String, surveyId: String) {
        runInCoreTransaction { db ->
            db.getSurveyDao().let { dao ->
                dao.get(serverId, surveyId, true)?.let {
                    // Removes the row for good. The lookup passes true, the same value
                    // getDeletedSurveyList uses.
                    dao.delete(it)
                }
            }
        }
    }


    private fun mapEntity(input: SurveyModel): Survey {
        // Delegates to toSurvey, so every read path shares one conversion.
        return toSurvey(input)
    }

    private fun toSurvey(input: SurveyModel): Survey {
        return Survey(
            serverId = input.serverId,
            surveyId = input.surveyId,
            name = input.name,
            description = input.description,
            companyId = input.companyId,
            packageVersion = input.packageVersion,
            languages = ObjectWrappers.wrapText(input.languages)
                .fromJsonType(SurveyLanguageListType().type),
            deleted = input.deleted
        )
    }


}
