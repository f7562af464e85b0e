/*
 * Carries a string key and a nullable value as read-only properties.
 */
package app.database.entity

class ReadOnlyKeyValueModel(val key: String, val value: String?)
