// Stand-in for MPAndroidChart, a charting library that no registry serves: formats large values with a magnitude suffix (1.5k, 2m, ...).
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class LargeValueFormatter extends ValueFormatter {
    private String[] suffix = {"", "k", "m", "b", "t"};
    private final DecimalFormat format = new DecimalFormat("###.##");

    /** setSuffix */
    public void i(String[] suffix) { this.suffix = suffix; }

    @Override
    public String getFormattedValue(float value) {
        double v = value;
        int magnitude = 0;
        while (Math.abs(v) >= 1000 && magnitude < suffix.length - 1) {
            v /= 1000;
            magnitude++;
        }
        return format.format(v) + suffix[magnitude];
    }
}
