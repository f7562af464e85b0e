/*
 * Single callback given a selected option string, its ChartConfig and an initAllOptions flag.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import app.quotedetail.ChartConfig;

public interface QuoteOptionSelectListener {
    void onOptionSelected(String selectedOption, ChartConfig chartConfig, boolean initAllOptions);
}
