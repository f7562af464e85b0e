/*
 * Maps a location-details network response into the LocationDetails model. Nine fields are
 * required, and the mapping fails with IllegalStateException naming the first one found missing.
 * The remaining fields are copied as they are, except that a missing locationType list becomes an
 * empty list.
 */
package app.network.response

import atm.search.LocationDetails
import com.dralevan.feature.zalrotec.domain.model.DistanceUnit
import com.dralevan.feature.zalrotec.remote.model.LocationDetailsResponse
import java.util.Locale
import javax.inject.Inject

class LocationDetailsMapper @Inject constructor() {

    fun toLocationDetails(response: LocationDetailsResponse): LocationDetails {
        // distanceUnit is uppercased with Locale.ROOT before DistanceUnit.valueOf, so "mi" is
        // looked up as "MI" whatever the device locale's case rules are. A name with no matching
        // constant makes valueOf throw IllegalArgumentException rather than the
        // IllegalStateException raised for missing fields.
        return LocationDetails(
            latitude = response.latitude?.toDouble() ?: error("LocationDetailResponse.latitude == null"),
            longitude = response.longitude?.toDouble() ?: error("LocationDetailResponse.longitude == null"),
            name = response.name ?: error("LocationDetailResponse.name == null"),
            address = response.address ?: error("LocationDetailResponse.address == null"),
            city = response.city ?: error("LocationDetailResponse.city == null"),
            zip = response.zip ?: error("LocationDetailResponse.zip == null"),
            distance = response.distance?.toDouble() ?: error("LocationDetailResponse.distance == null"),
            distanceUnit = DistanceUnit.valueOf(
                response.distanceUnit?.uppercase(Locale.ROOT)
                    ?: error("LocationDetailResponse.distanceUnit == null")
            ),
            cashbackAvailable = response.cashbackAvailable
                ?: error("LocationDetailResponse.cashbackAvailable == null"),
            state = response.state,
            locationType = response.locationType ?: emptyList(),
            country = response.country,
            cashbackAmount = response.cashbackAmount,
            institutionPopularName = response.institutionPopularName,
            owner = response.owner,
            phone = response.phone,
            sponsor = response.sponsor,
            locationCode = response.locationCode,
            locationDesc = response.locationDesc,
            handicapAccessible = response.handicapAccessible,
            camera = response.camera,
            availabilityDesc = response.availabilityDesc,
            surchargeFreeAlliance = response.surchargeFreeAlliance,
            supportsEmv = response.supportsEmv,
            supportsCardSwipe = response.supportsCardSwipe,
            supportsMoneyPak = response.supportsMoneyPak,
            accessFees = response.accessFees
        )
    }
}
