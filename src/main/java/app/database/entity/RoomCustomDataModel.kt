/*
 * Data class pairing a key with a non-null string value, compared by both.
 */
package app.database.entity

data class CustomDataModel(val key: String, val value: String)
