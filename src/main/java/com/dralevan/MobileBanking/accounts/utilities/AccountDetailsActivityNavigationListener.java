/*
 * Callback pair for back-button presses and up navigation, both taking no arguments.
 */
package com.dralevan.MobileBanking.accounts.utilities;

public interface AccountDetailsActivityNavigationListener {
	public void onBackButtonPress();
	public void onUpNavigation();
}
