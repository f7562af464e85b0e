/*
 * Portfolio view callbacks that show or clear a selected option, by position or by id, and show an
 * option error.
 */
package com.dralevan.MobileBanking.evlaRo.activity.home;

import app.home.PortfolioView;

public interface InvestTradesCallback extends PortfolioView {

    void showSelectedOption(int position, String value);

    void clearSelection();

    void showSelectedOptionById(int detail, String symbol);

    void showOptionError(String verification);
}
