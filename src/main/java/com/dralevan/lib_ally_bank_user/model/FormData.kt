/*
 * Pairs a form ID with an access token, both defaulting to empty.
 */
package com.dralevan.lib_ally_bank_user.model

import androidx.annotation.Keep

@Keep
data class FormData(
    val formID: String = "",
    val access_token: String = ""

)
