/*
 * Adds two callbacks to PortfolioView: one when a load starts, and one that receives a chart
 * Bitmap with a string-to-string metadata map.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.graphics.Bitmap;

import app.home.PortfolioView;

import java.util.Map;

public interface QuoteDetailsContract extends PortfolioView {

    void onLoadStart();

    void onChartLoaded(Bitmap bitmap, Map<String, String> metadata);
}
