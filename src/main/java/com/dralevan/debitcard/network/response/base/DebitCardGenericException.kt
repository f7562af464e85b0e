/*
 * Wraps any Exception as unchecked, keeping it as both the cause and a field.
 */
package com.dralevan.debitcard.network.response.base

import androidx.annotation.Keep

@Keep
class DebitCardGenericException(val exception: Exception) : RuntimeException(exception)
