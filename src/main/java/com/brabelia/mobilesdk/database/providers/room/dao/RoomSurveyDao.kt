/*
 * Survey access: list by deleted flag, find one by name and languages with or without that flag,
 * and insert, delete or update.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import app.database.entity.SurveyModel

interface RoomSurveyDao {
    fun get(deleted: Boolean): List<SurveyModel>

    fun get(name: String, languages: String, deleted: Boolean): SurveyModel?

    fun get(name: String, languages: String): SurveyModel?

    fun insert(survey: SurveyModel)

    fun delete(survey: SurveyModel)

    fun update(survey: SurveyModel)
}
