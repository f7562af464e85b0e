/*
 * Declares an abstract RoomDatabase whose only accessor returns the respondent DAO.
 */
package com.brabelia.mobilesdk.database.providers.room

import androidx.room.RoomDatabase

import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao

internal abstract class RoomSurveyDatabase : RoomDatabase() {

    abstract fun getRespondentDao(): RoomRespondentDao
}
