/*
 * Keeps the user's recent search queries, without a second display line, as suggestions under a
 * fixed authority set up in the constructor.
 */
package com.dralevan.MobileBanking.atm.provider;

import android.content.SearchRecentSuggestionsProvider;

public class AtmSuggestionsProvider extends SearchRecentSuggestionsProvider {

	public final static String AUTHORITY = "com.dralevan.MobileBanking.AtmSuggestionsProvider";
	public final static int MODE = DATABASE_MODE_QUERIES;

	public AtmSuggestionsProvider() {
		setupSuggestions(AUTHORITY, MODE);
	}
}
