// Stand-in for MPAndroidChart, a charting library that no registry serves: the read side of a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    /** getEntryForIndex under the name the app's code calls. */
    T s(int index);

    /** Index of the entry, or -1. */
    int G0(Entry e);

    /** Sets whether values of this set can be highlighted. */
    void a(boolean enabled);

    boolean isHighlightEnabled();

    int getColor(int index);
}
