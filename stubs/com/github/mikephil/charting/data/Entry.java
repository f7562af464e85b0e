// Stand-in for MPAndroidChart, a charting library that no registry serves: a chart point (x, y).
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {
    private final float x;

    public Entry(float x, float y) { super(y); this.x = x; }

    public float getX() { return x; }

    /** getX under the name the app's code calls. */
    public float f() { return x; }

    @Override
    public String toString() { return "Entry, x: " + x + " y: " + getY(); }
}
