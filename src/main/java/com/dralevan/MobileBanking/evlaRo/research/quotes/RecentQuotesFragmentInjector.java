/*
 * Static setters that write dependencies straight into fields of RecentQuotesFragment. The method
 * names don't match the fields they set: injectPresenter sets scheduler, and injectNavigator sets
 * quoteRepository.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.content.res.Resources;

import app.rx.SchedulerTransformers;

import api.DarkChartApi;

public final class RecentQuotesFragmentInjector {

    public static void injectResources(RecentQuotesFragment recentQuotesFragment, Resources resources) {
        recentQuotesFragment.resources = resources;
    }

    public static void injectPresenter(RecentQuotesFragment recentQuotesFragment, SchedulerTransformers scheduler) {
        recentQuotesFragment.scheduler = scheduler;
    }

    public static void injectNavigator(RecentQuotesFragment recentQuotesFragment,
                                       DarkChartApi quoteRepository) {
        recentQuotesFragment.quoteRepository = quoteRepository;
    }
}
