/*
 * String constants shared across the app: log tags, an idle-timeout intent action, an e-bill
 * badge-count key and one integer code.
 */
package com.dralevan.MobileBanking;

public class Constants {

	public static final String LOG_TAG = "Bank";
	public static final String LOG_TAG_NOTIFICATION_BADGE = "NOTIFICATION_BADGE";
	public static final String IDLE_TIMEOUT_INTENT_FILTER_ACTION = "IdleTimeout";	
	
	public static final String EBILLS_BADGE_COUNT = "EBILLS_BADGE_COUNT";
	
	public static final int PAY_BILL = 3;
}
