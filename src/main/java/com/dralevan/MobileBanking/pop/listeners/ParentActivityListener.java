package com.dralevan.MobileBanking.pop.listeners;

/**
 * <p>This interface is meant to be implemented by the parent activity, it will have callbacks for the child fragment 
 * of activity to perform any actions that depend on the state of their parent activity</p>
 *
 */
public interface ParentActivityListener {

	/**
	 * this should set the title of the screen 
	 * @param title The title to set for the screen (in the center of the header)
	 */
	void setScreenTitle(String title);
	
	/**
	 * Resets the title of the activity to the original one placed by XML layout.
	 */
	void resetTitle();
	
}
