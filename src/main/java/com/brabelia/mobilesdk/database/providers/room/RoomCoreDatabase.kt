/*
 * Declares an abstract RoomDatabase exposing the preference, server and survey DAOs, each through
 * an abstract accessor that a concrete subclass supplies.
 */
package com.brabelia.mobilesdk.database.providers.room

import androidx.room.RoomDatabase

import com.brabelia.mobilesdk.database.providers.room.dao.RoomPrefDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomServerDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomSurveyDao

internal abstract class RoomCoreDatabase : RoomDatabase() {

    abstract fun getPrefDao(): RoomPrefDao

    abstract fun getServerDao(): RoomServerDao

    abstract fun getSurveyDao(): RoomSurveyDao
}
