package com.dralevan.MobileBanking.aboutally;

/*
 * Constant class for the AboutAlly
 */

public class AboutAllyConstants {
	/**
	 * Matched in AboutAllyFragment.onResume to pick the page to load.
	 */
	public static final int ABOUT_ALLY_BANK  = 1 ;
	public static final int TERMS_OF_USE = 2 ;
}
