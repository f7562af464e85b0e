/*
 * Screen-side calls the presenter drives: showing loading and showing a message.
 */
package com.dralevan.MobileBanking.dashboard.ui.explore;

public interface ExploreView
{
	void showLoading();

	void showMessage(String message);
}
