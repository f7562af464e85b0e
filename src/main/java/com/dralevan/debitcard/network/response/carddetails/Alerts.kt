/*
 * Alert settings: channels, geoLocations and mccs groups, a cross-border flag and a BigDecimal
 * transactionAmount, all nullable, so callers must handle null.
 */
package com.dralevan.debitcard.network.response.carddetails

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.math.BigDecimal

@Keep
data class Alerts(
    @field:Expose
    val channels: Channels?,
    @field:Expose
    val geoLocations: GeoLocations?,
    @field:Expose
    val isCrossBorderActive: Boolean?,
    @field:Expose
    val mccs: Mccs?,
    @field:Expose
    val transactionAmount: BigDecimal?
)
