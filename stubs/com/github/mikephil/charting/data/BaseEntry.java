// Stand-in for MPAndroidChart, a charting library that no registry serves: an entry's y value.
package com.github.mikephil.charting.data;

public abstract class BaseEntry {
    private float y;

    public BaseEntry(float y) { this.y = y; }

    public float getY() { return y; }

    /** getY under the name the app's code calls. */
    public float c() { return y; }
}
