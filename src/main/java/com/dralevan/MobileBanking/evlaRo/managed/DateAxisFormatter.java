package com.dralevan.MobileBanking.evlaRo.managed;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.amount.TimeAxisFormatter;

/**
 * X-axis labels of the managed portfolio charts: an x value is a millisecond offset from the base
 * time. Labels hold one space, so the two-line axis renderers draw them as two lines ("Jan 2024",
 * or "Jan 05" for a short range).
 */
public class DateAxisFormatter extends ValueFormatter {

    private final TimeAxisFormatter formatter;

    public DateAxisFormatter(long baseTime) {
        this(baseTime, false);
    }

    public DateAxisFormatter(long baseTime, boolean isShortRange) {
        formatter = new TimeAxisFormatter(baseTime, isShortRange ? "MMM dd" : "MMM yyyy");
    }

    @Override
    public String getFormattedValue(float value) {
        return formatter.getFormattedValue(value);
    }
}
