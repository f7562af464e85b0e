/*
 * Preference access: read one stored value by key, or replace a record.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import app.database.entity.PrefModel

internal interface RoomPrefDao {

    fun get(key: String): String?

    fun replace(model: PrefModel)
}
