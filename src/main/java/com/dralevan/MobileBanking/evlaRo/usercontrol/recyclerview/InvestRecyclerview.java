/*
 * A RecyclerView that notifies a caller-supplied listener once, after the next global layout pass.
 */
package com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This is custom recyclerview that adds the layout callback to know when view is build.
 */
public class InvestRecyclerview extends RecyclerView {
    private LayoutReadyListener layoutListener;

    public InvestRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutListener(LayoutReadyListener listener) {
        layoutListener = listener;

        // Each call adds its own observer, and each observer reads layoutListener when it fires,
        // so two calls before a layout notify the latest listener twice.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (layoutListener != null)
                    layoutListener.onLayoutReady();

                // Removing itself limits each call to a single report instead of one for every
                // later layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Interface Layout Callback Ready listener
     */
    interface LayoutReadyListener {
        void onLayoutReady();
    }
}
