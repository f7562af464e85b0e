package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.Context;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import javax.inject.Inject;

import account.details.AccountDetailsInteractor;
import app.di8.AppComponent;

/**
 * CD management screen; its services come from the app component (ManageCDsFragmentInjector).
 */
public class ManageCDsFragment extends BaseFragment2 {

    @Inject AccountDetailsInteractor cdAnalytics;
    @Inject CdDisplayHelper cdConfig;
    @Inject ManageCdsManager cdManager;

    @Override
    public void onAttach(Context context) {
        AppComponent component = AllyBankApplication.getComponent();
        if (component == null) throw new IllegalStateException("AppComponent is not initialized");
        component.inject(this);
        super.onAttach(context);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.manage_cds);
    }
}
