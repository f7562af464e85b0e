/*
 * Top-level card-details reply with optional card data and control settings and a non-null
 * dapiStatus, on top of what it inherits from DebitCardBaseResponse.
 */
package com.dralevan.debitcard.network.response.carddetails

import androidx.annotation.Keep
import com.dralevan.debitcard.network.response.base.DebitCardBaseResponse
import com.dralevan.debitcard.network.response.common.DapiStatus
import com.google.gson.annotations.Expose

@Keep
data class DebitCardDetailsResponse(@Expose val cardDetail: CardDetail?, @Expose val controlSettings: ControlSettings?,
                                    @Expose val dapiStatus: DapiStatus) : DebitCardBaseResponse()
