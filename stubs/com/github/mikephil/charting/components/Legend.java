// Stand-in for MPAndroidChart, a charting library that no registry serves: the chart's legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
