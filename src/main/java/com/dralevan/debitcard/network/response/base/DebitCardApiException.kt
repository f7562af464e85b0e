/*
 * Unchecked exception carrying one Error; its message is that Error's errorDescription, which may
 * be null.
 */
package com.dralevan.debitcard.network.response.base

import androidx.annotation.Keep

@Keep
class DebitCardApiException(val error: Error) : RuntimeException(error.errorDescription)
