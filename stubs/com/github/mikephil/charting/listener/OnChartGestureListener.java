// Stand-in for MPAndroidChart, a charting library that no registry serves: told of gestures on a chart (the short names are the ones the app's code implements).
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface OnChartGestureListener {
    /** onChartGestureStart */
    void Ta(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    /** onChartGestureEnd */
    void t4(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    /** onChartLongPressed */
    void Ph(MotionEvent me);

    /** onChartDoubleTapped */
    void rj(MotionEvent me);

    /** onChartSingleTapped */
    void F6(MotionEvent me);

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    /** onChartScale */
    void X9(MotionEvent me, float scaleX, float scaleY);

    /** onChartTranslate */
    void lf(MotionEvent me, float dX, float dY);
}
