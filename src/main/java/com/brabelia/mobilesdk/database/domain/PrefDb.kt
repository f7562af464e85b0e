/*
 * Stores string preferences by key; reads take a default, and writes create or update.
 */
package com.brabelia.mobilesdk.database.domain

interface PrefDb {
    fun getPref(key: String, defaultValue: String): String
    fun createOrUpdate(key: String, value: String)
}
