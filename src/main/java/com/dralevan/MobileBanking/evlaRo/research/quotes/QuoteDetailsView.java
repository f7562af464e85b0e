/*
 * Adds to PortfolioView the same two callbacks QuoteDetailsContract declares: load start, and a
 * chart bitmap with string metadata.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.graphics.Bitmap;

import app.home.PortfolioView;

import java.util.Map;

public interface QuoteDetailsView extends PortfolioView {

    void onLoadStart();

    void onChartLoaded(Bitmap bitmap, Map<String, String> metadata);
}
