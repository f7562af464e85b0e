/*
 * Carries the fetched control settings, which may be null, together with a required DapiStatus.
 * The errors list inherited from DebitCardBaseResponse lets callers check for failures beside
 * these fields.
 */
package com.dralevan.debitcard.network.response.TransactionControls

import androidx.annotation.Keep
import com.dralevan.debitcard.network.response.base.DebitCardBaseResponse
import com.dralevan.debitcard.network.response.carddetails.ControlSettings
import com.dralevan.debitcard.network.response.common.DapiStatus
import com.google.gson.annotations.Expose

@Keep // Get controls response
data class TransactionControlsResponse(
    @field:Expose
    val controlSettings: ControlSettings?,
    @field:Expose
    val dapiStatus: DapiStatus
) : DebitCardBaseResponse()
