/*
 * Callbacks for three navigation-drawer bottom actions; only the help action receives a label.
 */
package com.dralevan.MobileBanking.drawer;

public abstract interface DrawerBottomBtnListners {

	public void handleCallWaitTimeClick();
	public void handleHelpAndFAQ(String label);
	public void handleAskAlly();
}
