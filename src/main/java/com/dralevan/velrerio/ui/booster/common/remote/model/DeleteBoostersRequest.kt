/*
 * Builds a delete body that lists each booster to remove under the key "boosters", as an object
 * holding only its accountBoosterId.
 */
package com.dralevan.velrerio.ui.booster.common.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteBoostersRequest(
    @SerializedName("boosters")
    @Expose
    val accountBoosterIds: List<AccountBoosterId>
) {
    @Keep
    data class AccountBoosterId(
        @Expose
        val accountBoosterId: String
    )
}
