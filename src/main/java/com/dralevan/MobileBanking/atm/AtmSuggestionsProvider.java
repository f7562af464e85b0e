package com.dralevan.MobileBanking.atm;

import android.content.SearchRecentSuggestionsProvider;

/**
 * AtmSuggestionsProvider is used to implement Recent Suggestions Provider. Extended from
 * RecentSuggestionsProvider with needed properties
 * 
 */
public class AtmSuggestionsProvider extends SearchRecentSuggestionsProvider {

	public AtmSuggestionsProvider() {
		// The authority must match the one declared for this provider; mode 1 stores queries as
		// single-line recent suggestions.
		setupSuggestions("com.dralevan.MobileBanking.AtmSuggestionsProvider", 1);
	}
}
