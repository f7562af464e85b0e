/*
 * Gson model for a login priority prompt. The enabled flag defaults to false, and the texts and
 * user role may be null and default to empty strings.
 */
package com.dralevan.feature_login.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class LoginPriority(
    @Expose
    val enabled: Boolean = false,
    @Expose
    val title: String? = "",
    @Expose
    val message: String? = "",
    @Expose
    val confirmationButtonTitle: String? = "",
    @Expose
    val declineButtonTitle: String? = "",
    @Expose
    val priorityUserRole: String? = ""
)
