/*
 * Plain record of one scenario's hour, day, week and total counts.
 */
package com.brabelia.mobilesdk.database.externals

class ScenarioCounter (
    val currentHourCount: Long,
    val currentDayCount: Long,
    val currentWeekCount: Long,
    val totalCount: Long
)
