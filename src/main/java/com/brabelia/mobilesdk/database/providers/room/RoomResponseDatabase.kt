/*
 * Declares an abstract RoomDatabase for response data, exposing the response DAO and the
 * custom-data DAO through abstract accessors.
 */
package com.brabelia.mobilesdk.database.providers.room

import androidx.room.RoomDatabase

import com.brabelia.mobilesdk.database.providers.room.dao.RoomCustomDataDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomResponseDao

internal abstract class RoomResponseDatabase : RoomDatabase() {

    abstract fun getResponseDao(): RoomResponseDao

    abstract fun getCustomDataDao(): RoomCustomDataDao
}
