/*
 * Wrapper for a JSON object whose "userInfo" key holds the UserInfo fields.
 */
package com.dralevan.lib_ally_bank_user.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class UserInfoData(
    @SerializedName("userInfo")
    @Expose
    val userInfo: UserInfo
)
