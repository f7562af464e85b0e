/*
 * Declares one callback that gives an implementer a previously selected date.
 */
package com.dralevan.MobileBanking.activity;

import java.util.Date;

public interface ActivityBaseCalendar {
	void setPrevSelectedDate(Date date);
}
