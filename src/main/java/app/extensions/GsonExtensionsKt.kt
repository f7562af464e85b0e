/*
 * Calls Gson's own fromJson member, since members take precedence over extensions.
 */
@file:JvmName("GsonExtensionsKt")

package app.extensions

import com.google.gson.Gson

fun <T> Gson.fromJson(json: String?, classType: Class<T>): T = fromJson(json, classType)
