package com.dralevan.MobileBanking.atm;

/**
 * This enumeration describes the possible search types from our ATM Locator activity
 */
public enum AtmSearchType {

  // Indicates the user elected to use their current location
  CURRENT_LOCATION,

  // Indicates the user elected to enter an address or zip code in order to find possible locations
  ADR_ZIP_SEARCH,

  // Indicates the user elected to search for an ATM near one of their contacts
  CONTACT_SEARCH
}
