/*
 * A button that can switch itself off for ten seconds: disableTemporarily turns off clicking and
 * the enabled state, then posts enableButton to restore both.
 */
package com.dralevan.MobileBanking.evlaRo.usercontrol.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Custom View Button for Invest
 */
public class InvestButton extends AppCompatButton {
    public InvestButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    private static void enableButton(InvestButton button) {
        button.setClickable(true);
        button.setEnabled(true);
    }

    /**
     * Disable click and then after set time re-enable.
     */
    public void disableTemporarily() {
        setClickable(false);
        setEnabled(false);

        final InvestButton button = this;
        // Each call posts its own re-enable, so calls at 0 s and 5 s re-enable at 10 s, then again
        // at 15 s.
        postDelayed(() -> enableButton(button), 10000);
    }
}
