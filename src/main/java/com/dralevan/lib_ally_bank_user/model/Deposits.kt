/*
 * Holds a deposits status string for the bank user model.
 */
package com.dralevan.lib_ally_bank_user.model

import androidx.annotation.Keep

@Keep
data class Deposits(
    val status: String
)
