/*
 * Groups the ATM screens' value sets: how location is used, what a search is based on, and filter
 * types.
 */
package com.dralevan.MobileBanking.atm.utilities;

public interface AtmEnums {

	public enum LOCATION_USAGE {
		
		DISABLED,
		USE_LOCATION_FOR_ATM_SEARCH,
		USE_LOCATION_FOR_DIRECTION
	}

	public enum ATM_SEARCH_FOR {
		
		CURRENT_LOCATION,
		ADR_ZIP_SEARCH,
		CONTACT_SEARCH
	}
	
	public enum FilterType {
		ATM,
		CASH_BACK,
		TWENTY_FOUR_HOUR,
		DRIVE_UP,
		WHEELCHAIR,
		CREDIT_UNION,
		NO_CHANGE;
	}

}
