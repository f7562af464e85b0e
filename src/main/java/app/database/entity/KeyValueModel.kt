/*
 * Pairs a string key with a possibly null value, neither reassignable.
 */
package app.database.entity

class KeyValueModel(val key: String, val value: String?)
