package com.dralevan.MobileBanking.evlaRo.research.search;

import api.DarkChartApi;
import app.rx.SchedulerTransformers;

/**
 * Sets the quote search's dependencies directly on its fields, for the application component.
 */
public final class QuoteSearchResultFragmentInjector {

    public static void injectQuoteService(QuoteSearchResultFragment fragment, DarkChartApi quoteService) {
        fragment.quoteService = quoteService;
    }

    public static void injectScheduler(QuoteSearchResultFragment fragment, SchedulerTransformers scheduler) {
        fragment.scheduler = scheduler;
    }
}
