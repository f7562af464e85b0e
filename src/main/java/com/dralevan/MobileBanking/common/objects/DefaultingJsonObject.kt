/*
 * A JSONObject whose get, getBoolean, getInt and getString hand back defaults instead of throwing,
 * because they delegate to the opt variants. For example, getInt on an absent key returns 0.
 */
package com.dralevan.MobileBanking.common.objects

import org.json.JSONException
import org.json.JSONObject

class DefaultingJsonObject : JSONObject {

    var status: Int = 0
    var dirty: Int = 0
    var enabled: Boolean = true

    constructor() : super() {}

    @Throws(JSONException::class)
    constructor(json: String?) : super(json ?: "") {};

    override operator fun get(key: String): Any? {
        return opt(key)
    }

    override fun getBoolean(key: String): Boolean {
        return optBoolean(key)
    }

    override fun getInt(key: String): Int {
        return optInt(key)
    }

    override fun getString(key: String): String {
        return optString(key)
    }
}
