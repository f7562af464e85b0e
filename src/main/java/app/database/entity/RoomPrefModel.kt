/*
 * Pairs a key with a non-null string value, compared field by field.
 */
package app.database.entity

data class PrefModel(val key: String, val value: String)
