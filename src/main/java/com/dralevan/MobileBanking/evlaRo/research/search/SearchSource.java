package com.dralevan.MobileBanking.evlaRo.research.search;

/**
 * The screen a quote search was started from; the search screen hands the picked quote back to it.
 */
public enum SearchSource {
    TRADE,
    CREATE_WATCHLIST,
    RECENT_QUOTE
}
