/*
 * Stores surveys by server id and survey id, each written with a package version, SurveySettings
 * and a deleted flag. The two list methods take no server id.
 */
package com.brabelia.mobilesdk.database.domain

import app.survey3.SurveySettings
import com.brabelia.mobilesdk.database.externals.Survey

interface SurveyDb {
    fun getSurveyList(): List<Survey>
    fun getDeletedSurveyList(): List<Survey>
    fun getSurvey(serverId: String, surveyId: String): Survey?
    fun createOrUpdate(serverId: String, surveyId: String, packageVersion: Int, settings: SurveySettings, deleted: Boolean)
    fun deleteSurvey(serverId: String, surveyId: String)
    fun cleanupSurvey(serverId: String, surveyId: String)
}
