package com.dralevan.MobileBanking.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentTabHost;

/**
 * The tab host of the activity home (fragment_activity_home): a FragmentTabHost inflated from the
 * layout.
 */
public class AllyBankFragmentTabHost extends FragmentTabHost {

    public AllyBankFragmentTabHost(Context context) {
        super(context);
    }

    public AllyBankFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
