package com.dralevan.MobileBanking.evlaRo.managed;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.portfolio.model2.PerformanceValueType;
import app.util3.CurrencyFormatter;
import app.util3.NumberFormatter;

/**
 * Y-axis labels of the performance chart: whole dollars for the account value, a signed percent
 * for the return.
 */
public class ValueAxisFormatter extends ValueFormatter {

    private final PerformanceValueType valueType;

    public ValueAxisFormatter(PerformanceValueType valueType) {
        this.valueType = valueType;
    }

    @Override
    public String getFormattedValue(float value) {
        return valueType == PerformanceValueType.PERCENT_RETURN
                ? NumberFormatter.formatSignedPercent(value)
                : CurrencyFormatter.formatWholeDollars(value);
    }
}
