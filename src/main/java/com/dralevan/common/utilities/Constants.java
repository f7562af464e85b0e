package com.dralevan.common.utilities;

public class Constants {
	
	/**
	 * Tag used for every log line written by this library.
	 */
	public static final String LOG_TAG = "CommonLibrary";


    /**
     * Identifies the pay people view from manage recipients.
     */
    
    public static final int PAY_PEOPLE = 4;
    
    // Key used to store the POP_RECIEVE_MONEY badge count.
    public static final String POP_RECIEVE_MONEY_BADGE_COUNT = "POP_RECIEVE_MONEY_BADGE_COUNT";
}
