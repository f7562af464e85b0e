// Stand-in for MPAndroidChart, a charting library that no registry serves: the data sets of one chart (the short names are the ones the app's code calls).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;

    public ChartData() { mDataSets = new ArrayList<>(); }

    public ChartData(List<T> dataSets) { mDataSets = dataSets == null ? new ArrayList<T>() : dataSets; }

    /** getDataSets */
    public List<T> h() { return mDataSets; }

    /** getDataSetByIndex */
    public T f(int index) { return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index); }

    public int getDataSetCount() { return mDataSets.size(); }

    public void addDataSet(T dataSet) { if (dataSet != null) mDataSets.add(dataSet); }

    /** setDrawValues on every data set */
    public void u(boolean enabled) { for (T set : mDataSets) if (set instanceof DataSet) ((DataSet<?>) set).setDrawValues(enabled); }

    /** setValueTextColor on every data set */
    public void v(int color) { for (T set : mDataSets) if (set instanceof DataSet) ((DataSet<?>) set).setValueTextColor(color); }

    public void setValueTextSize(float size) { for (T set : mDataSets) if (set instanceof DataSet) ((DataSet<?>) set).setValueTextSize(size); }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntryCount();
        return count;
    }
}
