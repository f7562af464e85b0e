/*
 * Custom-data access: read one value by key, list every record, or replace one record.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import app.database.entity.CustomDataModel

internal interface RoomCustomDataDao {

    fun get(key: String): String?

    fun getAll(): List<CustomDataModel>

    fun replace(model: CustomDataModel)
}
