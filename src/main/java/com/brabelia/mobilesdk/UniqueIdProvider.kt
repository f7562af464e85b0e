/*
 * Declares a single no-argument contract that returns an identifier as a String.
 */
package com.brabelia.mobilesdk

interface UniqueIdProvider {
    fun getUniqueId(): String
}
