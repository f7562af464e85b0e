/*
 * Scopes a key and its nullable value to a program key.
 */
package app.database.entity

data class ProgramPrefModel(val programKey: String, val key: String, val value: String?)
