/*
 * Declares a typed key-value store that tracks changes, which can be read as a map, reverted per
 * key or cleared.
 */
package com.brabelia.mobilesdk.torvador.data.store

interface SurveyDataStore {
    fun load(values: Map<String, String?>)
    fun <T> get(type: Class<T>, key: String): T?
    fun <T> set(key: String, value: T)
    fun getChangeMap(): Map<String, String?>
    fun revert(key: String)
    fun clearChangeMap()
    fun removeChange(key: String)
}
