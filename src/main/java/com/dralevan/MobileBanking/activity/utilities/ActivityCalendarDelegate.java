package com.dralevan.MobileBanking.activity.utilities;

/**
 * Interface for delegation from the calendar view.
 * 
 */
public interface ActivityCalendarDelegate 
{
	/**
	 * Called by the calendar view to get a determination of whether or not a selected value
	 * may be selected within the calendar.  This can happen when far enough back in time or in the 
	 * future of the pre-determined selectable date range.
	 * @param month to check.
	 * @param day to check.
	 * @param year to check.
	 * @return true if the date may be selected, false otherwise.
	 */
	boolean shouldSelectDate(int month, int day, int year);
	
	/**
	 * Called by the calendar view to determine if a date within the current calendar displayed
	 * should be enabled/disabled for selection (ie grayed out.).
	 * @param month to check.
	 * @param day to check.
	 * @param year to check.
	 * @return true if the date may be selected, false otherwise.
	 */
	boolean shouldEnableDate(int month, int day, int year);

	/**
	 * Called by the calendar view when a valid date is selected.
	 * @param month to set.
	 * @param day to set.
	 * @param year to set.
	 */
	void didSelectDate(int month, int day, int year);
}
