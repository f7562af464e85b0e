// Stand-in for MPAndroidChart, a charting library that no registry serves: a highlighted value (the short names are the ones the app's code calls).
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;
    private final int stackIndex;

    public Highlight(float x, float y, int dataSetIndex, int stackIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
        this.stackIndex = stackIndex;
    }

    /** getX */
    public float h() { return x; }

    public float getY() { return y; }

    public int getDataSetIndex() { return dataSetIndex; }

    /** getStackIndex */
    public int g() { return stackIndex; }
}
