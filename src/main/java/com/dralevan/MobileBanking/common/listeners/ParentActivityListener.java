package com.dralevan.MobileBanking.common.listeners;

/**
 * Allows the child fragment to send action bar item change request to the
 * Parent Activity.
 * 
 */
public interface ParentActivityListener {
	/**
	 * Sets the action bar title for the current child screen.
	 */
	void setScreenTitle(String allyTitle);

	void resetTitle();
	
	void resetTitle(String title);
}
