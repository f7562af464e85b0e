package com.dralevan.MobileBanking.evlaRo.managed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Told when a touch on a chart is lifted or cancelled. The touch is not consumed, so the chart
 * still handles it.
 */
public abstract class ChartTouchEndListener implements View.OnTouchListener {

    public abstract void onTouchReleased();

    public abstract void onTouchCancelled();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            onTouchReleased();
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            onTouchCancelled();
        }
        return false;
    }
}
