/*
 * Calls the explore screen makes on its presenter: pausing and picking a mortgage lead type.
 */
package com.dralevan.MobileBanking.dashboard.ui.explore;

import androidx.annotation.NonNull;

import mortgage.MortgageType;

public interface ExploreController
{
	void onPause();

	void onLeadTypeSelected(@NonNull MortgageType selectedMortgageType);
}
