/*
 * Gson model for a banner message and link; both may be null and default to empty strings.
 */
package com.dralevan.feature_login.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class LoginBanner(
        @Expose
        val message: String? = "",
        @Expose
        val url: String? = ""
)
