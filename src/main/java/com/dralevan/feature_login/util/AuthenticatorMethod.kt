/*
 * Maps integer ids to login authentication methods and supplies the titles offered when choosing
 * one. The companion fills an id lookup once at initialization, so fromId is a single map read.
 */
package com.dralevan.feature_login.util

import java.util.HashMap

enum class AuthenticatorMethod(
    val authenticatorMethodId: Int,
    val authenticatorMethodName: String,
    val authenticatorMethodSelectionTitle: String? = null
) {
    UNSET(-1, "Unset"),
    BIOMETRICS(0, "Biometrics", "Biometrics Verification"),
    PASSCODE(1, "Passcode", "Passcode Verification");


    companion object {
        private val valuesMap: MutableMap<Int, AuthenticatorMethod> = HashMap()
        private val displayOptions: Array<String?> = arrayOf(BIOMETRICS.authenticatorMethodSelectionTitle,PASSCODE.authenticatorMethodSelectionTitle)

        init {
            values().forEach {
                valuesMap[it.authenticatorMethodId] = it
            }
        }

        /**
         * Any id missing from the map, for example 7, yields UNSET instead of null; -1 also yields
         * UNSET through its own entry.
         */
        fun fromId(id: Int): AuthenticatorMethod {
            return if (valuesMap.containsKey(id)) {
                valuesMap[id] ?: UNSET
            } else {
                UNSET
            }
        }

        fun getDisplayOptions(): Array<String?> {
            return displayOptions
        }
    }
}
