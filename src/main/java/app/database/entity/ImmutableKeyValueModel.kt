/*
 * Pairs a fixed string key with a fixed, possibly null value.
 */
package app.database.entity

class ImmutableKeyValueModel(val key: String, val value: String?)
