/*
 * Holds one nullable error code string, which @Keep protects from shrinking.
 */
package com.dralevan.lib_transmit.util.model

import androidx.annotation.Keep

@Keep
data class ErrorCode(
    val errorCode: String?
)
