// Stand-in for MPAndroidChart, a charting library that no registry serves: maps chart values to pixels.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;

public class Transformer {
    protected final Matrix mMatrixValueToPx = new Matrix();

    public void pathValueToPixel(Path path) { path.transform(mMatrixValueToPx); }
}
