/*
 * Holds one location record parsed by Gson. Every field is nullable, so absent keys give null
 * rather than failing the parse. The @Expose marks only take effect if Gson is built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.dralevan.feature.zalrotec.remote.model

import androidx.annotation.Keep
import com.dralevan.feature.zalrotec.domain.model.ATMCapability
import com.dralevan.feature.zalrotec.domain.model.LocationType
import com.google.gson.annotations.Expose

/**
 * distanceUnit stays a raw String, so any unit text is accepted. Unrecognized enum strings become
 * null: a null element in locationType, or a null supportsCardSwipe or supportsMoneyPak.
 */
@Keep
data class LocationDetailsResponse(
    @Expose
    val latitude: Double?,
    @Expose
    val longitude: Double?,
    @Expose
    val name: String?,
    @Expose
    val address: String?,
    @Expose
    val city: String?,
    @Expose
    val zip: String?,
    @Expose
    val distance: Double?,
    @Expose
    val distanceUnit: String?,
    @Expose
    val cashbackAvailable: Boolean?,
    @Expose
    val locationType: List<LocationType>?,
    @Expose
    val state: String?,
    @Expose
    val country: String? = null,
    @Expose
    val cashbackAmount: Double? = null,
    @Expose
    val institutionPopularName: String? = null,
    @Expose
    val owner: String? = null,
    @Expose
    val phone: String? = null,
    @Expose
    val sponsor: String? = null,
    @Expose
    val locationCode: String? = null,
    @Expose
    val locationDesc: String? = null,
    @Expose
    val handicapAccessible: Boolean? = null,
    @Expose
    val camera: Boolean? = null,
    @Expose
    val availabilityDesc: String? = null,
    @Expose
    val surchargeFreeAlliance: String? = null,
    @Expose
    val supportsEmv: Boolean? = null,
    @Expose
    val supportsCardSwipe: ATMCapability? = null,
    @Expose
    val supportsMoneyPak: ATMCapability? = null,
    @Expose
    val accessFees: String? = null
)
