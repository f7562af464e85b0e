/*
 * A PortfolioView that can also be told to hide the keyboard for a given View.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.view.View;

import app.home.PortfolioView;

public interface QuoteKeyboardListener extends PortfolioView {
    void onHideKeyboard(View view);
}
