/*
 * Decline rules by channels, geoLocations, cross-border use, mccs and transaction amount; every
 * field defaults to null.
 */
package com.dralevan.debitcard.network.response.carddetails

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.math.BigDecimal

/**
 * transactionAmount is a BigDecimal, so amounts keep their exact decimal value.
 */
@Keep
data class Declines(
    @Expose val channels: Channels? = null,
    @Expose val geoLocations: GeoLocations? = null,
    @Expose val isCrossBorderActive: Boolean? = null,
    @Expose val mccs: Mccs? = null,
    @Expose val transactionAmount: BigDecimal? = null
)
