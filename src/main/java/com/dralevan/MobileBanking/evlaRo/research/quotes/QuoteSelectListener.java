/*
 * Single callback that is passed the selected Quote.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

public interface QuoteSelectListener {

    void onQuoteSelected(Quote quote);

}
