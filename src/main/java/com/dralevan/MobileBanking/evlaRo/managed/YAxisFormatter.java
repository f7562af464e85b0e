package com.dralevan.MobileBanking.evlaRo.managed;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.util3.CurrencyFormatter;

/**
 * Y-axis labels of the goal projection chart, in whole dollars.
 */
public class YAxisFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return CurrencyFormatter.formatWholeDollars(value);
    }
}
