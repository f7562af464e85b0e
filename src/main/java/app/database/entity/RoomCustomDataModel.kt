package app.database.entity

/**
 * This is a plain string key and value pair. Data class equality compares both fields.
 */
data class RoomCustomDataModel(val key: String, val value: String)
