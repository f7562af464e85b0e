/*
 * Maps each API version to its string value, "v1" or "v2".
 */
package com.dralevan.lib_transmit.util

enum class ApiVersion(val value: String) {
    VERSION_1("v1"),
    VERSION_2("v2");

    companion object
}
