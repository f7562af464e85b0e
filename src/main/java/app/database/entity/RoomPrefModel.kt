package app.database.entity

/**
 * A preference entry with a key and a non-null string value.
 */
data class RoomPrefModel(val key: String, val value: String)
