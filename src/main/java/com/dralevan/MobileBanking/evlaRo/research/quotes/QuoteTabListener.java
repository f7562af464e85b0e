/*
 * Single callback taking a callPut string and a position index.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

public interface QuoteTabListener {

    void onQuoteDateSelected(String callPut, int position);
}
