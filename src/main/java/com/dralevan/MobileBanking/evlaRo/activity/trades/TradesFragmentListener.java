/*
 * Callback contract for a host that is told when trade fragments are created, started, resumed and
 * destroyed, each call passing the saved-state bundle.
 */
package com.dralevan.MobileBanking.evlaRo.activity.trades;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface TradesFragmentListener {
    void onFragmentCreated(Fragment fragment, Bundle savedInstanceState);

    void onFragmentStarted(Fragment fragment, Bundle savedInstanceState);

    void onFragmentResumed(Fragment fragment, Bundle savedInstanceState);

    void onFragmentDestroyed(Fragment fragment, Bundle savedInstanceState);

    /**
     * Separate creation hook typed to the options fragment.
     */
    void onOptionsFragmentCreated(TradesOptionsFragment tradesOptionsFragment, Bundle savedInstanceState);
}
