package com.dralevan.MobileBanking.evlaRo.managed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Told when a touch on a chart starts and when it ends (lifted or cancelled). The touch is not
 * consumed, so the chart still handles it.
 */
public abstract class ChartTouchCallback implements View.OnTouchListener {

    public abstract void onTouchStart();

    public abstract void onTouchEnd();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchStart();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchEnd();
                break;
            default:
                break;
        }
        return false;
    }
}
