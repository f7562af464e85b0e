/*
 * Carries one search-result location: its coordinates, name, postal address and distance with its
 * unit, and whether cashback is offered. Optional extras such as location types, fees,
 * accessibility and card capabilities are nullable.
 */
package atm.search

import com.dralevan.feature.zalrotec.domain.model.ATMCapability
import com.dralevan.feature.zalrotec.domain.model.DistanceUnit
import com.dralevan.feature.zalrotec.domain.model.LocationType

/**
 * Plain value holder with no logic of its own; the data class supplies equality and copy across
 * all fields, including the locationType list.
 */
data class LocationDetails(
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val address: String,
    val city: String,
    val zip: String,
    val distance: Double,
    val distanceUnit: DistanceUnit,
    val cashbackAvailable: Boolean,
    val state: String?,
    val locationType: List<LocationType>,
    val country: String?,
    val cashbackAmount: Double?,
    val institutionPopularName: String?,
    val owner: String?,
    val phone: String?,
    val sponsor: String?,
    val locationCode: String?,
    val locationDesc: String?,
    val handicapAccessible: Boolean?,
    val camera: Boolean?,
    val availabilityDesc: String?,
    val surchargeFreeAlliance: String?,
    val supportsEmv: Boolean?,
    val supportsCardSwipe: ATMCapability?,
    val supportsMoneyPak: ATMCapability?,
    val accessFees: String?,
)
