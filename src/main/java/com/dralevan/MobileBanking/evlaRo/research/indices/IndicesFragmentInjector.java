/*
 * Assigns the fragment's three injected fields directly, with one static setter per field; the
 * presenter built in onCreate takes these values, so the setters take effect only if they run
 * before then.
 */
package com.dralevan.MobileBanking.evlaRo.research.indices;

import android.content.res.Resources;

import api.DarkChartApi;
import app.rx.SchedulerTransformers;

public final class IndicesFragmentInjector {

    public static void setResources(IndicesFragment instance, Resources resources) {

        instance.resources = resources;
    }

    public static void setSession(IndicesFragment instance, SchedulerTransformers session) {

        instance.session = session;
    }

    public static void setMarketService(IndicesFragment instance, DarkChartApi marketService) {

        instance.marketService = marketService;
    }

}
