/*
 * Carries six text fields that describe an ATM search address, filled either by key from a JSON
 * object or by copying another instance. A null source in either constructor leaves every field
 * null.
 */
package app.bank.data;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

@Deprecated
class AtmAddress {

    private String address = null;
    private String count = null;
    private String availabilityCode = null;
    private String locationCode = null;
    private String wheelchairAccess = null;
    private String bankOwned = null;

    /**
     * The private getters exist for the copy constructor, which reads another instance's fields
     * through them.
     */
    private String getAddress() {
        return address;
    }

    private String getAvailabilityCode() {
        return availabilityCode;
    }

    private String getBankOwned() {
        return bankOwned;
    }

    private String getCount() {
        return count;
    }

    private String getLocationCode() {
        return locationCode;
    }

    private String getWheelchairAccess() {
        return wheelchairAccess;
    }

    /**
     * Each field takes whatever getString returns for its key; a null response skips all reads.
     */
    AtmAddress(DefaultingJsonObject response) {
        if (response != null) {
            address = response.getString("address");
            count = response.getString("count");
            availabilityCode = response.getString("availabilityCode");
            locationCode = response.getString("locationCode");
            wheelchairAccess = response.getString("wheelchairAccess");
            bankOwned = response.getString("bankOwned");
        }
    }

    /**
     * Copies the references field by field; Strings are immutable, so the copy cannot be changed
     * through the source.
     */
    AtmAddress(AtmAddress anotherAtmAddress) {
        if (anotherAtmAddress != null){
            address = anotherAtmAddress.getAddress();
            availabilityCode = anotherAtmAddress.getAvailabilityCode();
            bankOwned = anotherAtmAddress.getBankOwned();
            count = anotherAtmAddress.getCount();
            locationCode = anotherAtmAddress.getLocationCode();
            wheelchairAccess = anotherAtmAddress.getWheelchairAccess();
        }
    }
}
