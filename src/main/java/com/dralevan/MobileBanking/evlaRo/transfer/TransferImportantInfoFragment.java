/*
 * Shows a fixed important-information screen. Each time its view is created it records an
 * analytics state, then inflates the layout.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.R;

import app.tracking2.AnalyticsTracker;

public class TransferImportantInfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater service, ViewGroup dataSource, Bundle accounts) {
        AnalyticsTracker.getInstance().trackState("Important Information", "Invest", "Transfer Funds");
        // Passing false for attachToRoot is needed because the fragment manager adds the returned
        // view to the container itself.
        return service.inflate(R.layout.fragment_invest_transfer_ira_important_information, dataSource, false);
    }
}
