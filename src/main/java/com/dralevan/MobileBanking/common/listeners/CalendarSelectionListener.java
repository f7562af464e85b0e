package com.dralevan.MobileBanking.common.listeners;

/**
 * Allows the Transfer module to send the date to the View. 
 *
 */
public interface CalendarSelectionListener {
	/**
	 * Month numbering depends on the caller; no range is enforced here.
	 */
	void onDateSelected(int year, int monthOfYear, int dayOfMonth);
}
