/*
 * Declares two callbacks, one for up navigation and one for a back-button press; an implementer
 * must provide both.
 */
package com.dralevan.MobileBanking.activity;

public interface ActivityNavigationListener {
	public void onUpNavigation();
    public void onBackButtonPress();
}
