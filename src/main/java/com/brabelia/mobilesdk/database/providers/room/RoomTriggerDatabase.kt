/*
 * Declares an abstract RoomDatabase for trigger data, exposing four DAOs: scenarios, per-scenario
 * counters, programs and per-program preferences. A concrete subclass supplies each accessor.
 */
package com.brabelia.mobilesdk.database.providers.room

import androidx.room.RoomDatabase

import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramPrefDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioCounterDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioDao

internal abstract class RoomTriggerDatabase : RoomDatabase() {

    abstract fun getScenarioDao(): RoomScenarioDao

    abstract fun getScenarioCounterDao(): RoomScenarioCounterDao

    abstract fun getProgramDao(): RoomProgramDao

    abstract fun getProgramPrefDao(): RoomProgramPrefDao
}
